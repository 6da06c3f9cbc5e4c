/*
 * Reacts to media3 player events for one of the four video screens of MultipleScreenActivity, the
 * screen being fixed by kind at construction. Only two callbacks do anything. An error releases
 * that screen's player, clears the activity's field for it and swaps the video for the error view.
 * A state change to ready or buffering toggles that screen's loading, ready, progress and video
 * views. The listener and the activity share the per-screen player fields and the first screen's
 * loading flag, which the listener writes directly.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import java.util.List;

import mellelor.universal.R;
import mellelor.universal.activity.MultipleScreenActivity;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

/**
 * Each branch in the two switch statements touches only its own screen's fields and view ids
 * (player0 to player3, progressBar0 to progressBar3), so adding a screen means adding a case to
 * both.
 */
public final class PlayerEventListener implements Player.Listener{
    // Which of the four screens this listener belongs to; 3 and above mean the fourth one.
    public final int kind;
    /**
     * The activity whose per-screen player fields, views and flag both active callbacks read and
     * write.
     */
    public final MultipleScreenActivity activity;
    public PlayerEventListener(MultipleScreenActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Like most callbacks here, this changes nothing, so the event is ignored on every screen.
     */
    @Override
    public final void onVolumeChanged(float volume) {
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    /**
     * Shuts down only the failed screen: its player is paused, stopped, released and dropped, the
     * loading spinner is hidden, the error view and a toast with the exception message are shown,
     * the progress bar is made invisible and the video view is taken out of the layout. The other
     * screens keep playing.
     */
    @Override
    public final void onPlayerError(PlaybackException error) {
        // kind picks the one screen whose player field and views are changed; exactly one branch
        // runs per event.
        switch (kind) {
            case 0: {
                // The field is cleared below, so a second error on the same screen skips the
                // teardown; the views and the toast are still updated each time.
                if (activity.firstPlayer != null) {
                    activity.firstPlayer.setPlayWhenReady(false);
                    activity.firstPlayer.stop();
                    // A released player can no longer be used, so the field is set to null right
                    // after, and later code sees no player for this screen.
                    activity.firstPlayer.release();
                    activity.firstPlayer = null;
                }

                activity.firstLoadingView.setVisibility(View.GONE);
                activity.firstErrorView.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the progress bar's space in the layout, while GONE on the player
                // view below removes the video area entirely.
                activity.findViewById(R.id.progressBar0).setVisibility(View.INVISIBLE);
                activity.findViewById(R.id.player0).setVisibility(View.GONE);
                Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }

            // Same teardown for the second screen, using secondPlayer and the views with index 1.
            case 1: {
                if (activity.secondPlayer != null) {
                    activity.secondPlayer.setPlayWhenReady(false);
                    activity.secondPlayer.stop();
                    activity.secondPlayer.release();
                    activity.secondPlayer = null;
                }

                activity.secondLoadingView.setVisibility(View.GONE);
                activity.secondErrorView.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.progressBar1).setVisibility(View.INVISIBLE);
                activity.findViewById(R.id.player1).setVisibility(View.GONE);
                Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }

            // Same teardown for the third screen, using thirdPlayer and the views with index 2.
            case 2: {
                if (activity.thirdPlayer != null) {
                    activity.thirdPlayer.setPlayWhenReady(false);
                    activity.thirdPlayer.stop();
                    activity.thirdPlayer.release();
                    activity.thirdPlayer = null;
                }

                activity.thirdLoadingView.setVisibility(View.GONE);
                activity.thirdErrorView.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.progressBar2).setVisibility(View.INVISIBLE);
                activity.findViewById(R.id.player2).setVisibility(View.GONE);
                Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }

            // Any kind other than 0, 1 or 2, negative values included, lands here and tears down
            // the fourth screen.
            default: {
                if (activity.fourthPlayer != null) {
                    activity.fourthPlayer.setPlayWhenReady(false);
                    activity.fourthPlayer.stop();
                    activity.fourthPlayer.release();
                    activity.fourthPlayer = null;
                }

                activity.fourthLoadingView.setVisibility(View.GONE);
                activity.fourthErrorView.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.progressBar3).setVisibility(View.INVISIBLE);
                activity.findViewById(R.id.player3).setVisibility(View.GONE);
                Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
    }

    /**
     * Neither this nor onLoadingChanged drives the loading views; those follow the buffering state
     * in onPlayerStateChanged.
     */
    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
    }

    /**
     * Errors are handled in onPlayerError; media3 also fires this variant when an error is
     * cleared, passing null, and it does nothing here.
     */
    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
    }

    @Override
    public final void onMetadata(Metadata metadata) {
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands availableCommands) {
    }

    /**
     * Readiness and buffering are handled in onPlayerStateChanged, which receives the same state
     * value, so this callback leaves the views alone.
     */
    @Override
    public final void onPlaybackStateChanged(int playbackState) {
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
    }

    /**
     * The ready and loading views do not follow isPlaying, so a paused but ready screen keeps
     * showing its ready marker.
     */
    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
    }

    @Override
    public final void onPositionDiscontinuity(int reason) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    /**
     * The video view is made visible on the ready state, not on the first rendered frame.
     */
    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    /**
     * Subtitles are not drawn by this listener; both cue callbacks are empty.
     */
    @Override
    public final void onCues(List cues) {
    }

    private void onPlayWhenReadyChangedFourth(int reason, boolean playWhenReady) {

    }

    // playbackState 3 means ready, 2 means buffering.
    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // The two states are tested in separate if statements. On 3, the first block shows the
        // video and the second hides the loading view. On 2, only the loading view is shown. Any
        // other state changes nothing, and playWhenReady is never read. For example, a screen that
        // buffers and then becomes ready gets two calls: with 2 its loading view becomes visible,
        // and with 3 it is hidden while the progress bar, video and ready views appear.
        switch (kind) {
            case 0: {
                if (playbackState == 3)
                {
                    // Ready makes the screen's progress bar, video view and ready marker visible;
                    // nothing in this method hides them again when the state later leaves ready.
                    activity.findViewById(R.id.progressBar0).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.player0).setVisibility(View.VISIBLE);
                    activity.firstReadyView.setVisibility(View.VISIBLE);
                    // Only the first screen's branch clears a loading flag on the activity; the
                    // branches for the other screens have no such step.
                    activity.firstScreenLoading = false;
                }
                // This runs after the block above, so on ready the loading view is hidden last.
                if (playbackState == 3)
                {
                    activity.firstLoadingView.setVisibility(View.GONE);
                }
                else if (playbackState == 2)
                {
                    activity.firstLoadingView.setVisibility(View.VISIBLE);
                }
                return;
            }

            // Second screen: the same steps as case 0, without the flag update.
            case 1: {
                if (playbackState == 3)
                {
                    activity.findViewById(R.id.progressBar1).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.player1).setVisibility(View.VISIBLE);
                    activity.secondReadyView.setVisibility(View.VISIBLE);
                }
                if (playbackState == 3)
                {
                    activity.secondLoadingView.setVisibility(View.GONE);
                }
                else if (playbackState == 2)
                {
                    activity.secondLoadingView.setVisibility(View.VISIBLE);
                }
                return;
            }

            // Third screen: the ready marker is set before the video view here, which makes no
            // visible difference because both change within the same callback.
            case 2: {
                if (playbackState == 3)
                {
                    activity.findViewById(R.id.progressBar2).setVisibility(View.VISIBLE);
                    activity.thirdReadyView.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.player2).setVisibility(View.VISIBLE);
                }
                if (playbackState == 3)
                {
                    activity.thirdLoadingView.setVisibility(View.GONE);
                }
                else if (playbackState == 2)
                {
                    activity.thirdLoadingView.setVisibility(View.VISIBLE);
                }
                return;
            }

            // Fourth screen, also reached by any kind other than 0 to 2.
            default: {
                if (playbackState == 3)
                {
                    activity.findViewById(R.id.progressBar3).setVisibility(View.VISIBLE);
                    activity.fourthReadyView.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.player3).setVisibility(View.VISIBLE);
                }
                if (playbackState == 3)
                {
                    activity.fourthLoadingView.setVisibility(View.GONE);
                }
                else if (playbackState == 2)
                {
                    activity.fourthLoadingView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    private void onTimelineChangedFourth(Timeline arg0, int arg1) {

    }

    private void onCuesThird(List arg0) {

    }

    private void onDeviceInfoChangedFirst(DeviceInfo arg0) {

    }

    private void onTrackSelectionParametersChangedFirst(TrackSelectionParameters arg0) {

    }

    private void onDeviceInfoChangedSecond(DeviceInfo arg0) {

    }

    private void onTrackSelectionParametersChangedSecond(TrackSelectionParameters arg0) {

    }

    private void onDeviceInfoChangedThird(DeviceInfo arg0) {

    }

    private void onTrackSelectionParametersChangedThird(TrackSelectionParameters arg0) {

    }

    private void onDeviceInfoChangedFourth(DeviceInfo arg0) {

    }

    private void onTrackSelectionParametersChangedFourth(TrackSelectionParameters arg0) {

    }

    private void onPlaybackStateChangedFirst(int arg0) {

    }

    private void onTracksChangedFirst(Tracks arg0) {

    }

    private void onPlaybackStateChangedSecond(int arg0) {

    }

    private void onTracksChangedSecond(Tracks arg0) {

    }

    private void onPlaybackStateChangedThird(int arg0) {

    }

    private void onTracksChangedThird(Tracks arg0) {

    }

    private void onPlaybackStateChangedFourth(int arg0) {

    }

    private void onTracksChangedFourth(Tracks arg0) {

    }

    private void onPlaybackSuppressionReasonChangedFirst(int arg0) {

    }

    private void onVideoSizeChangedFirst(VideoSize arg0) {

    }

    private void onPlaybackSuppressionReasonChangedSecond(int arg0) {

    }

    private void onVideoSizeChangedSecond(VideoSize arg0) {

    }

    private void onCueGroupThird(CueGroup arg0) {

    }

    private void onPlaybackSuppressionReasonChangedThird(int arg0) {

    }

    private void onVideoSizeChangedThird(VideoSize arg0) {

    }

    private void onPlaybackSuppressionReasonChangedFourth(int arg0) {

    }

    private void onVideoSizeChangedFourth(VideoSize arg0) {

    }

    private void onPlayerErrorChangedFirst(PlaybackException arg0) {

    }

    private void onVolumeChangedFirst(float arg0) {

    }

    private void onPlayerErrorChangedSecond(PlaybackException arg0) {

    }

    private void onVolumeChangedSecond(float arg0) {

    }

    private void onPlayerErrorChangedThird(PlaybackException arg0) {

    }

    private void onVolumeChangedThird(float arg0) {

    }

    private void onPlayerErrorChangedFourth(PlaybackException arg0) {

    }

    private void onVolumeChangedFourth(float arg0) {

    }

    private void onCuesFourth(List arg0) {

    }

    private void onPlaylistMetadataChangedFirst(MediaMetadata arg0) {

    }

    private void onPlaylistMetadataChangedSecond(MediaMetadata arg0) {

    }

    private void onPlaylistMetadataChangedThird(MediaMetadata arg0) {

    }

    private void onCueGroupFourth(CueGroup arg0) {

    }

    private void onPlaylistMetadataChangedFourth(MediaMetadata arg0) {

    }

    private void onAvailableCommandsChangedFirst(Player.Commands arg0) {

    }

    private void onPositionDiscontinuityReasonFirst(int arg0) {

    }

    private void onAvailableCommandsChangedSecond(Player.Commands arg0) {

    }

    private void onPositionDiscontinuityFirst(int arg0, Player.PositionInfo arg1, Player.PositionInfo arg2) {

    }

    private void onAvailableCommandsChangedThird(Player.Commands arg0) {

    }

    private void onPositionDiscontinuityReasonSecond(int arg0) {

    }

    private void onAvailableCommandsChangedFourth(Player.Commands arg0) {

    }

    private void onPositionDiscontinuitySecond(int arg0, Player.PositionInfo arg1, Player.PositionInfo arg2) {

    }

    private void onIsLoadingChangedFirst(boolean arg0) {

    }

    private void onPositionDiscontinuityReasonThird(int arg0) {

    }

    private void onIsLoadingChangedSecond(boolean arg0) {

    }

    private void onPositionDiscontinuityThird(int arg0, Player.PositionInfo arg1, Player.PositionInfo arg2) {

    }

    private void onAudioAttributesChangedFirst(AudioAttributes arg0) {

    }

    private void onIsLoadingChangedThird(boolean arg0) {

    }

    private void onPositionDiscontinuityReasonFourth(int arg0) {

    }

    private void onAudioAttributesChangedSecond(AudioAttributes arg0) {

    }

    private void onIsLoadingChangedFourth(boolean arg0) {

    }

    private void onPositionDiscontinuityFourth(int arg0, Player.PositionInfo arg1, Player.PositionInfo arg2) {

    }

    private void onIsPlayingChangedFirst(boolean arg0) {

    }

    private void onFrameRenderedFirst() {

    }

    private void onAudioAttributesChangedThird(AudioAttributes arg0) {

    }

    private void onIsPlayingChangedSecond(boolean arg0) {

    }

    private void onFrameRenderedSecond() {

    }

    private void onAudioAttributesChangedFourth(AudioAttributes arg0) {

    }

    private void onIsPlayingChangedThird(boolean arg0) {

    }

    private void onFrameRenderedThird() {

    }

    private void onIsPlayingChangedFourth(boolean arg0) {

    }

    private void onFrameRenderedFourth() {

    }

    private void onLoadingChangedFirst(boolean arg0) {

    }

    private void onRepeatModeChangedFirst(int arg0) {

    }

    private void onLoadingChangedSecond(boolean arg0) {

    }

    private void onRepeatModeChangedSecond(int arg0) {

    }

    private void onPlaybackParametersChangedFirst(PlaybackParameters arg0) {

    }

    private void onLoadingChangedThird(boolean arg0) {

    }

    private void onRepeatModeChangedThird(int arg0) {

    }

    private void onPlaybackParametersChangedSecond(PlaybackParameters arg0) {

    }

    private void onLoadingChangedFourth(boolean arg0) {

    }

    private void onRepeatModeChangedFourth(int arg0) {

    }

    private void onPlaybackParametersChangedThird(PlaybackParameters arg0) {

    }

    private void onMediaItemTransitionFirst(int arg0, MediaItem arg1) {

    }

    private void onShuffleModeEnabledChangedFirst(boolean arg0) {

    }

    private void onPlaybackParametersChangedFourth(PlaybackParameters arg0) {

    }

    private void onMediaItemTransitionSecond(int arg0, MediaItem arg1) {

    }

    private void onShuffleModeEnabledChangedSecond(boolean arg0) {

    }

    private void onCuesFirst(List arg0) {

    }

    private void onMediaItemTransitionThird(int arg0, MediaItem arg1) {

    }

    private void onShuffleModeEnabledChangedThird(boolean arg0) {

    }

    private void onCueGroupFirst(CueGroup arg0) {

    }

    private void onMediaItemTransitionFourth(int arg0, MediaItem arg1) {

    }

    private void onShuffleModeEnabledChangedFourth(boolean arg0) {

    }

    private void onCuesSecond(List arg0) {

    }

    private void onMediaMetadataChangedFirst(MediaMetadata arg0) {

    }

    private void onSkipSilenceEnabledChangedFirst(boolean arg0) {

    }

    private void onMediaMetadataChangedSecond(MediaMetadata arg0) {

    }

    private void onSkipSilenceEnabledChangedSecond(boolean arg0) {

    }

    private void onCueGroupSecond(CueGroup arg0) {

    }

    private void onMediaMetadataChangedThird(MediaMetadata arg0) {

    }

    private void onSkipSilenceEnabledChangedThird(boolean arg0) {

    }

    private void onMediaMetadataChangedFourth(MediaMetadata arg0) {

    }

    private void onSkipSilenceEnabledChangedFourth(boolean arg0) {

    }

    private void onMetadataFirst(Metadata arg0) {

    }

    private void onSurfaceSizeChangedFirst(int arg0, int arg1) {

    }

    private void onMetadataSecond(Metadata arg0) {

    }

    private void onSurfaceSizeChangedSecond(int arg0, int arg1) {

    }

    private void onMetadataThird(Metadata arg0) {

    }

    private void onSurfaceSizeChangedThird(int arg0, int arg1) {

    }

    private void onMetadataFourth(Metadata arg0) {

    }

    private void onSurfaceSizeChangedFourth(int arg0, int arg1) {

    }

    private void onPlayWhenReadyChangedFirst(int arg0, boolean arg1) {

    }

    private void onTimelineChangedFirst(Timeline arg0, int arg1) {

    }

    private void onPlayWhenReadyChangedSecond(int arg0, boolean arg1) {

    }

    private void onTimelineChangedSecond(Timeline arg0, int arg1) {

    }

    private void onPlayWhenReadyChangedThird(int arg0, boolean arg1) {

    }

    private void onTimelineChangedThird(Timeline arg0, int arg1) {

    }
}
