// Stand-in for media3's MediaCodecAdapter.Configuration (obfuscated G0.h_2; field c is its Format,
// whose sampleMimeType is P), as referenced by the library copy in
// app.media.session.SessionHandler; not the real library.
package G0;

public class h_2 {
    public Format c;

    public static class Format {
        public String P;
    }
}
