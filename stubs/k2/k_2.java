// Stand-in for an unidentified merged library class (obfuscated k2.k_2), as constructed by the
// library copy in app.media.session.SessionHandler; not the real library.
package k2;

public class k_2 {
    public k_2(int kind) {
    }
}
