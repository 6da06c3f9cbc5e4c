// Stand-in for media3's MediaCodecAdapter.Factory (obfuscated G0.i_2), as referenced by library
// copies in the app; not the real library.
package G0;

import java.io.IOException;

public interface i_2 {
    j t(h_2 config) throws IOException;
}
