// Stand-in for media3's Tracks (renamed media.TrackSummary), as referenced by the library copy of media3's
// PlayerControlView in app/ui; not the real library.
package media;

public class TrackSummary {
}
