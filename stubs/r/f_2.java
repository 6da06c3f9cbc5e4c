// Stand-in for androidx arch's SafeIterableMap (obfuscated r.f_2; F = its live iterators), as
// referenced by the library copy in app.task2.ApiClient (kind 7); not the real library.
package r;

import java.util.WeakHashMap;

public class f_2 {
    public final WeakHashMap F = new WeakHashMap();
}
