// Stand-in for a merged library class (obfuscated u2.c_2): media3's
// AsynchronousMediaCodecAdapter.Factory among others, as referenced by library copies in the app;
// not the real library.
package u2;

import G0.h_2;
import G0.i_2;
import G0.j;

public class c_2 implements i_2 {
    public c_2(int trackType) {
    }

    // Kind 5: media3 session's CacheBitmapLoader around a BitmapLoader (PlayerLiveActivity's
    // MediaSession line).
    public c_2(int kind, androidx.media3.common.util.BitmapLoader bitmapLoader) {
    }

    @Override
    public j t(h_2 config) {
        return null;
    }
}
