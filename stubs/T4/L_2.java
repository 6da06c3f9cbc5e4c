// Stand-in for a Guava immutable collection (obfuscated T4.L_2), as referenced by the library copy
// in app.media.session.SessionHandler; not the real library.
package T4;

import com.google.common.collect.ImmutableList;

public class L_2 {
    public static Object u(ImmutableList list) {
        return null;
    }
}
