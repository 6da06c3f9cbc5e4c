// Stand-in for media3's Player (renamed playback.PlaybackController), as referenced by the library
// copy of media3's PlayerControlView in app/ui (ContentAdapter mode 0); not the real library.
package playback;

public interface PlaybackController {
    boolean hasCommand(int command);
}
