// Stand-in for Glide's Util (obfuscated Y2.n_2; d = getSnapshot), as referenced by the library copy
// in app.task2.ApiClient (kind 5); not the real library.
package Y2;

import java.util.Collection;
import java.util.List;

public final class n_2 {
    public static List d(Collection collection) {
        return null;
    }
}
