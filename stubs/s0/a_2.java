// Stand-in for media3's Log (obfuscated s0.a_2, merged with Assertions; L is w, t is e, z is i), as
// referenced by library copies in the app; not the real library.
package s0;

public class a_2 {
    public static void L(String tag, String message, Throwable throwable) {
    }

    public static void t(String tag, String message, Throwable throwable) {
    }

    public static void z(String tag, String message) {
    }
}
