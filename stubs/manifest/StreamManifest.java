// Stand-in for media3's SsManifest (androidx.media3.exoplayer.smoothstreaming.manifest, renamed), as
// the parser copy in app.listener.ActivityCallback casts to it. Not the real library.
package manifest;

public class StreamManifest {
}
