// Stand-in for a gRPC InternalSubchannel runnable (obfuscated B8.o0_2: transport in use /
// terminated), as queued by the library copy in app.task2.ApiClient (kind 0); not the real library.
package B8;

public class o0_2 implements Runnable {
    public o0_2(u0_2 subchannel, p0_2 transport, boolean inUse) {
    }

    @Override
    public void run() {
    }
}
