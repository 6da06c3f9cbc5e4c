// Stand-in for androidx core's WindowInsetsCompat (obfuscated R.y0_2; a is its Impl, d() is
// getSystemWindowInsetTop), as referenced by the library copy in app.media.session.SessionHandler;
// not the real library.
package R;

public class y0_2 {
    public w0_2 a;

    public int d() {
        return 0;
    }
}
