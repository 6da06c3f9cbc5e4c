// Stand-in for media3's Player.Listener (renamed media.PlayerListener), as referenced by the library
// copy of media3's PlayerControlView in app/ui (PlayerControlsComponentListener); not the real library.
package media;

import java.util.List;

import mediaengine.PlaybackFailure;
import mediatext.CueBatch;

public interface PlayerListener {
    default void onVolumeChanged(float volume) {
    }

    default void onRepeatModeChanged(int repeatMode) {
    }

    default void onPlayerError(PlaybackFailure error) {
    }

    default void onMetadata(MetadataBundle metadata) {
    }

    default void onTimelineChanged(int reason, TimelineSnapshot timeline) {
    }

    default void onVideoSizeChanged(VideoDimensions videoSize) {
    }

    default void onCues(CueBatch cueGroup) {
    }

    default void onMediaItemTransition(MediaEntry mediaItem, int reason) {
    }

    default void onIsPlayingChanged(boolean isPlaying) {
    }

    default void onSurfaceSizeChanged(int width, int height) {
    }

    default void onPlayerErrorChanged(PlaybackFailure error) {
    }

    default void onAudioAttributesChanged(AudioSettings audioAttributes) {
    }

    default void onAvailableCommandsChanged(PlayerCommands commands) {
    }

    default void onEvents(PlayerEvents events) {
    }

    default void onPlaybackStateChanged(int playbackState) {
    }

    default void onPositionDiscontinuity(
            int reason, PlaybackPosition oldPosition, PlaybackPosition newPosition) {
    }

    default void onShuffleModeEnabledChanged(boolean shuffleEnabled) {
    }

    default void onPlaybackSuppressionReasonChanged(int reason) {
    }

    default void onSkipSilenceEnabledChanged(boolean enabled) {
    }

    default void onAudioSessionIdChanged(int audioSessionId) {
    }

    default void onMediaMetadataChanged(MediaDetails mediaMetadata) {
    }

    default void onDeviceInfoChanged(DeviceDetails deviceInfo) {
    }

    default void onPlaylistMetadataChanged(MediaDetails playlistMetadata) {
    }

    default void onTracksChanged(TrackSummary tracks) {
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

    default void onTrackSelectionParametersChanged(TrackParameters parameters) {
    }

    default void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
    }
}
