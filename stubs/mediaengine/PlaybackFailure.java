// Stand-in for media3's PlaybackException (renamed mediaengine.PlaybackFailure), as referenced by the library copy of media3's
// PlayerControlView in app/ui; not the real library.
package mediaengine;

public class PlaybackFailure {
}
