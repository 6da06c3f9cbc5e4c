// Stand-in for media3's RtspMediaSource (media3-exoplayer-rtsp is not served), with only the Factory
// that PlayerLiveActivity calls. Its small working replacement: createMediaSource returns a real
// media3 ProgressiveMediaSource that reads the item's URI over HTTP, not an RTSP client, so an
// rtsp:// stream ends in the player's source error. Not the real library.
package androidx.media3.exoplayer.rtsp;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

public final class RtspMediaSource {

    public static final class Factory {
        public MediaSource createMediaSource(MediaItem mediaItem) {
            return new ProgressiveMediaSource.Factory(new DefaultHttpDataSource.Factory()).createMediaSource(mediaItem);
        }
    }
}
