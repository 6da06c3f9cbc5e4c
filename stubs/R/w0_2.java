// Stand-in for androidx core's WindowInsetsCompat.Impl (obfuscated R.w0_2; m() is isConsumed), as
// referenced by the library copy in app.media.session.SessionHandler; not the real library.
package R;

public class w0_2 {
    public boolean m() {
        return false;
    }
}
