// Stand-in for androidx arch's SafeIterableMap iterator (obfuscated r.d_2), as referenced by the
// library copy in app.task2.ApiClient (kind 7); not the real library.
package r;

import java.util.Iterator;

public class d_2 implements Iterator {
    public d_2(f_2 map) {
    }

    /**
     * Always false, so nothing is iterated, unlike SafeIterableMap's iterator, which walks its
     * entries.
     */
    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        return null;
    }
}
