// Stand-in for a Guava immutable collection (obfuscated T4.L_2), as referenced by the library copy
// in app.media.session.SessionHandler; not the real library.
package T4;

public class L_2 {
    public static Object u(h0_2 list) {
        return null;
    }
}
