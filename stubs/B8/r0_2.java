// Stand-in for a gRPC runnable (obfuscated B8.r0_2, a merged class chosen by its int argument), as
// queued by the library copy in app.task2.ApiClient (kind 0); not the real library.
package B8;

public class r0_2 implements Runnable {
    public r0_2(Object owner, int kind) {
    }

    @Override
    public void run() {
    }
}
