// Stand-in for a media3-session runnable (obfuscated B6.k_2, a merged class), as posted by the
// library copy in app.task2.ApiClient (kind 3); not the real library.
package B6;

public class k_2 implements Runnable {
    public k_2(D1.B_2 controller, D1.q_2 command, D1.L_2 callback) {
    }

    @Override
    public void run() {
    }
}
