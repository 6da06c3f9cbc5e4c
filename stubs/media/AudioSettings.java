// Stand-in for media3's AudioAttributes (renamed media.AudioSettings), as referenced by the library copy of media3's
// PlayerControlView in app/ui; not the real library.
package media;

public class AudioSettings {
}
