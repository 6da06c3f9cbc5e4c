// Stand-in for Google Mobile Ads' internal logger (obfuscated z3.g: i = info, k = warning with a
// throwable), as referenced by the library copies; not the real library.
package z3;

public final class g {
    public static void i(String message) {
    }

    public static void k(String message, Throwable th) {
    }
}
