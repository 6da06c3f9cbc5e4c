// Stand-in for gRPC's ChannelLogger (obfuscated A8.e_2; e = log(level, message, args)), as
// referenced by the library copy in app.task2.ApiClient (kind 0); not the real library.
package A8;

public class e_2 {
    public void e(int level, String message, Object... args) {
    }
}
