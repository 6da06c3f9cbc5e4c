// Stand-in for media3's Timeline (renamed media.TimelineSnapshot), as referenced by the library copy of media3's
// PlayerControlView in app/ui; not the real library.
package media;

public class TimelineSnapshot {
}
