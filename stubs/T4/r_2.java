// Stand-in for Guava's CollectPreconditions (obfuscated T4.r_2; e is checkEntryNotNull), as
// referenced by the library copy in app.media.session.SessionHandler; not the real library.
package T4;

public class r_2 {
    /**
     * Never throws here, unlike Guava, which rejects a null key or value.
     */
    public static void e(Object key, Object value) {
    }
}
