// Stand-in for Glide's CachedHashCodeArrayMap, as referenced by the library copy image.decode.Options;
// not the real library.
package cache;

import collection.IndexedArrayMap;

public final class CachedArrayMap extends IndexedArrayMap {
    public int size;

    /**
     * Always null, unlike SimpleArrayMap, which returns the key at index.
     */
    public Object keyAt(int index) {
        return null;
    }

    public Object valueAt(int index) {
        return null;
    }
}
