package playback;

import android.content.Context;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * The radio's audio player: an ExoPlayer for music that pauses when headphones are unplugged and
 * plays one station's stream at a time.
 */
public final class RadioPlayer extends ForwardingPlayer {

    public RadioPlayer(Context context) {
        // Wraps a new ExoPlayer, so releasing this player releases it too.
        super(new ExoPlayer.Builder(context).build());
        ExoPlayer player = (ExoPlayer) getWrappedPlayer();
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                .setUsage(C.USAGE_MEDIA)
                .build();
        // Audio focus is handled by RadioActivity's RadioAudioFocusListener.
        player.setAudioAttributes(attributes, false);
        player.setHandleAudioBecomingNoisy(true);
    }

    /** Replaces what is playing with the stream at url and starts it. */
    public void play(String url) {
        // Replaces any previous item and its position.
        setMediaItem(MediaItem.fromUri(url));
        // Without prepare the player stays idle and never loads the new stream.
        prepare();
        // Starts as soon as enough is buffered.
        setPlayWhenReady(true);
    }
}
