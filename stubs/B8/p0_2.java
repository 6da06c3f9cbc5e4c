// Stand-in for gRPC's ConnectionClientTransport (obfuscated B8.p0_2; b = getLogId), as referenced
// by the library copy in app.task2.ApiClient (kind 0); not the real library.
package B8;

public class p0_2 {
    public LogId b() {
        return null;
    }

    // gRPC's InternalLogId; only its id (c) is referenced.
    public static class LogId {
        public long c;
    }
}
