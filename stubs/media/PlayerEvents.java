// Stand-in for media3's Player.Events (renamed media.PlayerEvents), as referenced by the library
// copy of media3's PlayerControlView in app/ui; not the real library.
package media;

public class PlayerEvents {
    public EventFlags flags;
}
