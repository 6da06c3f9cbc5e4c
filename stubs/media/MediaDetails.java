// Stand-in for media3's MediaMetadata (renamed media.MediaDetails), as referenced by the library copy of media3's
// PlayerControlView in app/ui; not the real library.
package media;

public class MediaDetails {
}
