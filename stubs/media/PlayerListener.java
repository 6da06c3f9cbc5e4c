// Stand-in for media3's Player.Listener (renamed media.PlayerListener), as referenced by the library
// copy of media3's PlayerControlView in app/ui (PlayerControlsComponentListener); not the real library. The
// real interface takes onEvents, onTimelineChanged, onPositionDiscontinuity and
// onPlayWhenReadyChanged with other parameters; the types it passes are the real media3 ones.
package media;

import java.util.List;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

public interface PlayerListener {
    default void onVolumeChanged(float volume) {
    }

    default void onRepeatModeChanged(int repeatMode) {
    }

    default void onPlayerError(PlaybackException error) {
    }

    default void onMetadata(Metadata metadata) {
    }

    default void onTimelineChanged(int reason, Timeline timeline) {
    }

    default void onVideoSizeChanged(VideoSize videoSize) {
    }

    default void onCues(CueGroup cueGroup) {
    }

    default void onMediaItemTransition(MediaItem mediaItem, int reason) {
    }

    default void onIsPlayingChanged(boolean isPlaying) {
    }

    default void onSurfaceSizeChanged(int width, int height) {
    }

    default void onPlayerErrorChanged(PlaybackException error) {
    }

    default void onAudioAttributesChanged(AudioAttributes audioAttributes) {
    }

    default void onAvailableCommandsChanged(Player.Commands commands) {
    }

    default void onEvents(PlayerEvents events) {
    }

    default void onPlaybackStateChanged(int playbackState) {
    }

    default void onPositionDiscontinuity(
            int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
    }

    default void onShuffleModeEnabledChanged(boolean shuffleEnabled) {
    }

    default void onPlaybackSuppressionReasonChanged(int reason) {
    }

    default void onSkipSilenceEnabledChanged(boolean enabled) {
    }

    default void onAudioSessionIdChanged(int audioSessionId) {
    }

    default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    default void onDeviceInfoChanged(DeviceInfo deviceInfo) {
    }

    default void onPlaylistMetadataChanged(MediaMetadata playlistMetadata) {
    }

    default void onTracksChanged(Tracks tracks) {
    }

    default void onIsLoadingChanged(boolean isLoading) {
    }

    default void onRenderedFirstFrame() {
    }

    default void onLoadingChanged(boolean isLoading) {
    }

    default void onCues(List cues) {
    }

    default void onDeviceVolumeChanged(int volume, boolean muted) {
    }

    default void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
    }

    default void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
    }
}
