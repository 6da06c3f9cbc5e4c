// Stand-in for media3's DASH RangedUri (obfuscated B0.j), as referenced by the library copy in
// app.media.session.SessionHandler; not the real library.
package B0;

public class j {
}
