// Stand-in for the map of Guava's ImmutableMultimap.Builder (obfuscated T4.w_2), as referenced by
// the library copy in app.media.session.SessionHandler; not the real library.
package T4;

public class w_2 {
    public Object get(Object key) {
        return null;
    }

    public Object put(Object key, Object value) {
        return null;
    }
}
