// Stand-in for androidx.collection's SimpleArrayMap, as referenced by the library copy
// image.decode.Options; not the real library.
package collection;

public class IndexedArrayMap {
    /**
     * Always false, unlike SimpleArrayMap, which looks the key up.
     */
    public boolean containsKey(Object key) {
        return false;
    }

    public Object getOrDefault(Object key, Object defaultValue) {
        return defaultValue;
    }
}
