// Stand-in for media3's MediaCodecAdapter (obfuscated G0.j), as referenced by library copies in the
// app; not the real library.
package G0;

public interface j {
}
