// Stand-in for media3's text.CueGroup (renamed mediatext.CueBatch), as referenced by the library copy of media3's
// PlayerControlView in app/ui; not the real library.
package mediatext;

public class CueBatch {
}
