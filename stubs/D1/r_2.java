// Stand-in for media3 session's MediaSession.MediaItemsWithStartPosition (obfuscated D1.r_2), as
// referenced by library copies in the app; not the real library.
package D1;

public class r_2 {
}
