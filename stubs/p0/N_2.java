// Stand-in for media3's MimeTypes (obfuscated p0.N_2; h is getTrackType), as referenced by library
// copies in the app; not the real library.
package p0;

public class N_2 {
    public static int h(String mimeType) {
        return -1;
    }
}
