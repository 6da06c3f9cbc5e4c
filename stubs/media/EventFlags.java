// Stand-in for media3's FlagSet (renamed media.EventFlags), as referenced by the library copy of
// media3's PlayerControlView in app/ui; not the real library.
package media;

public class EventFlags {
    public boolean containsAny(int... flags) {
        return false;
    }
}
