// Stand-in for a merged library class (obfuscated u2.c_2; the int chooses one): media3's
// AsynchronousMediaCodecAdapter.Factory for a track type (its outer class is not public), as the
// library copy of DefaultMediaCodecAdapterFactory in app.media.session.SessionHandler makes it, and
// kind 5, media3 session's CacheBitmapLoader around a BitmapLoader, as PlayerLiveActivity's
// MediaSession line makes it; not the real library.
package u2;

import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;

public class c_2 implements MediaCodecAdapter.Factory {
    public c_2(int trackType) {
    }

    public c_2(int kind, androidx.media3.common.util.BitmapLoader bitmapLoader) {
    }

    @Override
    public MediaCodecAdapter createAdapter(MediaCodecAdapter.Configuration config) {
        // Returns null in this stub; media3's factory creates an adapter around a new MediaCodec.
        return null;
    }
}
