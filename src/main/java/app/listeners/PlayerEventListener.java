package app.listeners;

import android.view.View;
import android.widget.Toast;

import java.util.List;

import mellelor.universal.R;
import mellelor.universal.activity.MultipleScreenActivity;

import p0.h0_2;
import p0.n0_2;
import p0.p0_2;
import p0.s0_2;

/**
 * Listens to one player of the multi-screen activity; kind picks which screen's player field and
 * views each callback touches.
 */
public final class PlayerEventListener implements p0.W_2{
    // Which of the four screens this listener belongs to; 3 and above mean the fourth one.
    public final int kind;
    public final MultipleScreenActivity activity;
    public PlayerEventListener(MultipleScreenActivity activity, int arg) {
        kind = arg;
        this.activity = activity;
    }

    /**
     * Like most callbacks here, this reads kind but changes nothing, so the event is ignored on
     * every screen.
     */
    @Override
    public final void A(float arg0) {
        int arg = kind;
    }

    @Override
    public final void C(int arg0) {
        int arg = kind;
    }

    /**
     * Error handler: releases the failed screen's player and swaps its loading view for the error
     * view. Each case mirrors the others with its own screen's fields and ids.
     */
    @Override
    public final void D(x0.j arg0) {
        switch (kind) {
            case 0: {
                MultipleScreenActivity activity = this.activity;

                // The null check lets a repeated error, or an error after teardown, skip the
                // release and still update the views.
                if (activity.firstPlayer != null) {
                    activity.firstPlayer.g(false);
                    activity.firstPlayer.X0();
                    activity.firstPlayer.R0();
                    // Nulling the field keeps later code and later errors from touching the
                    // released player.
                    activity.firstPlayer = null;
                }

                activity.firstLoadingView.setVisibility(View.GONE);
                activity.firstErrorView.setVisibility(View.VISIBLE);
                // The progress bar is made INVISIBLE rather than GONE, so it keeps its layout
                // space while the player view collapses.
                activity.findViewById(R.id.progressBar0).setVisibility(View.INVISIBLE);
                activity.findViewById(R.id.player0).setVisibility(View.GONE);
                // The toast shows the error's own message text for this screen.
                Toast.makeText(activity, arg0.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }

            case 1: {
                MultipleScreenActivity activity = this.activity;

                if (activity.secondPlayer != null) {
                    activity.secondPlayer.g(false);
                    activity.secondPlayer.X0();
                    activity.secondPlayer.R0();
                    activity.secondPlayer = null;
                }

                activity.secondLoadingView.setVisibility(View.GONE);
                activity.secondErrorView.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.progressBar1).setVisibility(View.INVISIBLE);
                activity.findViewById(R.id.player1).setVisibility(View.GONE);
                Toast.makeText(activity, arg0.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }

            case 2: {
                MultipleScreenActivity activity = this.activity;

                if (activity.thirdPlayer != null) {
                    activity.thirdPlayer.g(false);
                    activity.thirdPlayer.X0();
                    activity.thirdPlayer.R0();
                    activity.thirdPlayer = null;
                }

                activity.thirdLoadingView.setVisibility(View.GONE);
                activity.thirdErrorView.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.progressBar2).setVisibility(View.INVISIBLE);
                activity.findViewById(R.id.player2).setVisibility(View.GONE);
                Toast.makeText(activity, arg0.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }

            // Every kind other than 0, 1 and 2 lands here and drives the fourth screen.
            default: {
                MultipleScreenActivity activity = this.activity;

                if (activity.fourthPlayer != null) {
                    activity.fourthPlayer.g(false);
                    activity.fourthPlayer.X0();
                    activity.fourthPlayer.R0();
                    activity.fourthPlayer = null;
                }

                activity.fourthLoadingView.setVisibility(View.GONE);
                activity.fourthErrorView.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.progressBar3).setVisibility(View.INVISIBLE);
                activity.findViewById(R.id.player3).setVisibility(View.GONE);
                Toast.makeText(activity, arg0.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void E(p0.S_2 arg0) {
        int arg = kind;
    }

    @Override
    public final void F(int arg0, p0.H_2 arg1) {
        int arg = kind;
    }

    @Override
    public final void G(s0_2 arg0) {
        int arg = kind;
    }

    @Override
    public final void H(r0.c_2 arg0) {
        int arg = kind;
    }

    @Override
    public final void I(h0_2 arg0, int arg1) {
        int arg = kind;
    }

    @Override
    public final void J(boolean arg0) {
        int arg = kind;
    }

    @Override
    public final void K(int arg0, int arg1) {
        int arg = kind;
    }

    @Override
    public final void M(x0.j arg0) {
        int arg = kind;
    }

    @Override
    public final void N(p0_2 arg0) {
        int arg = kind;
    }

    @Override
    public final void O(p0.M arg0) {
        int arg = kind;
    }

    @Override
    public final void P(p0.V_2 arg0) {
        int arg = kind;
    }

    @Override
    public final void Q(int arg0) {
        int arg = kind;
    }

    @Override
    public final void S(int arg0, p0.X_2 arg1, p0.X_2 arg2) {
        int arg = kind;
    }

    @Override
    public final void T(boolean arg0) {
        int arg = kind;
    }

    @Override
    public final void a(int arg0) {
        int arg = kind;
    }

    @Override
    public final void d(boolean arg0) {
        int arg = kind;
    }

    @Override
    public final void g(int arg0) {
        int arg = kind;
    }

    @Override
    public final void h(p0.K_2 arg0) {
        int arg = kind;
    }

    @Override
    public final void i(p0.e_2 arg0) {
        int arg = kind;
    }

    @Override
    public final void q(p0.K_2 arg0) {
        int arg = kind;
    }

    @Override
    public final void s(p0.U_2 arg0) {
        int arg = kind;
    }

    @Override
    public final void t(boolean arg0) {
        int arg = kind;
    }

    @Override
    public final void u() {
        int arg = kind;
    }

    @Override
    public final void v(boolean arg0) {
        int arg = kind;
    }

    @Override
    public final void w(List arg0) {
        int arg = kind;
    }

    private void onPlayWhenReadyChangedFourth(int reason, boolean playWhenReady) {

    }

    // playbackState 3 means ready, 2 means buffering.
    @Override
    public final void x(int playbackState, boolean playWhenReady) {
        // Same per-screen split as the error handler; kind 3 and above fall to the fourth screen.
        switch (kind) {
            case 0: {
                MultipleScreenActivity activity = this.activity;

                // On ready, the progress bar, player view and ready view are all shown again,
                // which undoes the hiding done by the error handler.
                if (playbackState == 3)
                {
                    activity.findViewById(R.id.progressBar0).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.player0).setVisibility(View.VISIBLE);
                    activity.firstReadyView.setVisibility(View.VISIBLE);
                    // Only the first screen clears a loading flag on the activity; the other
                    // screens change views alone.
                    activity.firstScreenLoading = false;
                }
                // Any state other than 2 or 3 leaves the loading view as it was.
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

            case 1: {
                MultipleScreenActivity activity = this.activity;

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

            case 2: {
                MultipleScreenActivity activity = this.activity;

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

            default: {
                MultipleScreenActivity activity = this.activity;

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
    public final void y(n0_2 arg0) {
        int arg = kind;
    }

    @Override
    public final void z(int arg0, boolean arg1) {
        int arg = kind;
    }

    private void onTimelineChangedFourth(h0_2 arg0, int arg1) {

    }

    private void onCuesThird(List arg0) {

    }

    private void onDeviceInfoChangedFirst(p0.S_2 arg0) {

    }

    private void onTrackSelectionParametersChangedFirst(n0_2 arg0) {

    }

    private void onDeviceInfoChangedSecond(p0.S_2 arg0) {

    }

    private void onTrackSelectionParametersChangedSecond(n0_2 arg0) {

    }

    private void onDeviceInfoChangedThird(p0.S_2 arg0) {

    }

    private void onTrackSelectionParametersChangedThird(n0_2 arg0) {

    }

    private void onDeviceInfoChangedFourth(p0.S_2 arg0) {

    }

    private void onTrackSelectionParametersChangedFourth(n0_2 arg0) {

    }

    private void onPlaybackStateChangedFirst(int arg0) {

    }

    private void onTracksChangedFirst(p0_2 arg0) {

    }

    private void onPlaybackStateChangedSecond(int arg0) {

    }

    private void onTracksChangedSecond(p0_2 arg0) {

    }

    private void onPlaybackStateChangedThird(int arg0) {

    }

    private void onTracksChangedThird(p0_2 arg0) {

    }

    private void onPlaybackStateChangedFourth(int arg0) {

    }

    private void onTracksChangedFourth(p0_2 arg0) {

    }

    private void onPlaybackSuppressionReasonChangedFirst(int arg0) {

    }

    private void onVideoSizeChangedFirst(s0_2 arg0) {

    }

    private void onPlaybackSuppressionReasonChangedSecond(int arg0) {

    }

    private void onVideoSizeChangedSecond(s0_2 arg0) {

    }

    private void onCueGroupThird(r0.c_2 arg0) {

    }

    private void onPlaybackSuppressionReasonChangedThird(int arg0) {

    }

    private void onVideoSizeChangedThird(s0_2 arg0) {

    }

    private void onPlaybackSuppressionReasonChangedFourth(int arg0) {

    }

    private void onVideoSizeChangedFourth(s0_2 arg0) {

    }

    private void onPlayerErrorChangedFirst(x0.j arg0) {

    }

    private void onVolumeChangedFirst(float arg0) {

    }

    private void onPlayerErrorChangedSecond(x0.j arg0) {

    }

    private void onVolumeChangedSecond(float arg0) {

    }

    private void onPlayerErrorChangedThird(x0.j arg0) {

    }

    private void onVolumeChangedThird(float arg0) {

    }

    private void onPlayerErrorChangedFourth(x0.j arg0) {

    }

    private void onVolumeChangedFourth(float arg0) {

    }

    private void onCuesFourth(List arg0) {

    }

    private void onPlaylistMetadataChangedFirst(p0.K_2 arg0) {

    }

    private void onPlaylistMetadataChangedSecond(p0.K_2 arg0) {

    }

    private void onPlaylistMetadataChangedThird(p0.K_2 arg0) {

    }

    private void onCueGroupFourth(r0.c_2 arg0) {

    }

    private void onPlaylistMetadataChangedFourth(p0.K_2 arg0) {

    }

    private void onAvailableCommandsChangedFirst(p0.V_2 arg0) {

    }

    private void onPositionDiscontinuityReasonFirst(int arg0) {

    }

    private void onAvailableCommandsChangedSecond(p0.V_2 arg0) {

    }

    private void onPositionDiscontinuityFirst(int arg0, p0.X_2 arg1, p0.X_2 arg2) {

    }

    private void onAvailableCommandsChangedThird(p0.V_2 arg0) {

    }

    private void onPositionDiscontinuityReasonSecond(int arg0) {

    }

    private void onAvailableCommandsChangedFourth(p0.V_2 arg0) {

    }

    private void onPositionDiscontinuitySecond(int arg0, p0.X_2 arg1, p0.X_2 arg2) {

    }

    private void onIsLoadingChangedFirst(boolean arg0) {

    }

    private void onPositionDiscontinuityReasonThird(int arg0) {

    }

    private void onIsLoadingChangedSecond(boolean arg0) {

    }

    private void onPositionDiscontinuityThird(int arg0, p0.X_2 arg1, p0.X_2 arg2) {

    }

    private void onAudioAttributesChangedFirst(p0.e_2 arg0) {

    }

    private void onIsLoadingChangedThird(boolean arg0) {

    }

    private void onPositionDiscontinuityReasonFourth(int arg0) {

    }

    private void onAudioAttributesChangedSecond(p0.e_2 arg0) {

    }

    private void onIsLoadingChangedFourth(boolean arg0) {

    }

    private void onPositionDiscontinuityFourth(int arg0, p0.X_2 arg1, p0.X_2 arg2) {

    }

    private void onIsPlayingChangedFirst(boolean arg0) {

    }

    private void onFrameRenderedFirst() {

    }

    private void onAudioAttributesChangedThird(p0.e_2 arg0) {

    }

    private void onIsPlayingChangedSecond(boolean arg0) {

    }

    private void onFrameRenderedSecond() {

    }

    private void onAudioAttributesChangedFourth(p0.e_2 arg0) {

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

    private void onPlaybackParametersChangedFirst(p0.U_2 arg0) {

    }

    private void onLoadingChangedThird(boolean arg0) {

    }

    private void onRepeatModeChangedThird(int arg0) {

    }

    private void onPlaybackParametersChangedSecond(p0.U_2 arg0) {

    }

    private void onLoadingChangedFourth(boolean arg0) {

    }

    private void onRepeatModeChangedFourth(int arg0) {

    }

    private void onPlaybackParametersChangedThird(p0.U_2 arg0) {

    }

    private void onMediaItemTransitionFirst(int arg0, p0.H_2 arg1) {

    }

    private void onShuffleModeEnabledChangedFirst(boolean arg0) {

    }

    private void onPlaybackParametersChangedFourth(p0.U_2 arg0) {

    }

    private void onMediaItemTransitionSecond(int arg0, p0.H_2 arg1) {

    }

    private void onShuffleModeEnabledChangedSecond(boolean arg0) {

    }

    private void onCuesFirst(List arg0) {

    }

    private void onMediaItemTransitionThird(int arg0, p0.H_2 arg1) {

    }

    private void onShuffleModeEnabledChangedThird(boolean arg0) {

    }

    private void onCueGroupFirst(r0.c_2 arg0) {

    }

    private void onMediaItemTransitionFourth(int arg0, p0.H_2 arg1) {

    }

    private void onShuffleModeEnabledChangedFourth(boolean arg0) {

    }

    private void onCuesSecond(List arg0) {

    }

    private void onMediaMetadataChangedFirst(p0.K_2 arg0) {

    }

    private void onSkipSilenceEnabledChangedFirst(boolean arg0) {

    }

    private void onMediaMetadataChangedSecond(p0.K_2 arg0) {

    }

    private void onSkipSilenceEnabledChangedSecond(boolean arg0) {

    }

    private void onCueGroupSecond(r0.c_2 arg0) {

    }

    private void onMediaMetadataChangedThird(p0.K_2 arg0) {

    }

    private void onSkipSilenceEnabledChangedThird(boolean arg0) {

    }

    private void onMediaMetadataChangedFourth(p0.K_2 arg0) {

    }

    private void onSkipSilenceEnabledChangedFourth(boolean arg0) {

    }

    private void onMetadataFirst(p0.M arg0) {

    }

    private void onSurfaceSizeChangedFirst(int arg0, int arg1) {

    }

    private void onMetadataSecond(p0.M arg0) {

    }

    private void onSurfaceSizeChangedSecond(int arg0, int arg1) {

    }

    private void onMetadataThird(p0.M arg0) {

    }

    private void onSurfaceSizeChangedThird(int arg0, int arg1) {

    }

    private void onMetadataFourth(p0.M arg0) {

    }

    private void onSurfaceSizeChangedFourth(int arg0, int arg1) {

    }

    private void onPlayWhenReadyChangedFirst(int arg0, boolean arg1) {

    }

    private void onTimelineChangedFirst(h0_2 arg0, int arg1) {

    }

    private void onPlayWhenReadyChangedSecond(int arg0, boolean arg1) {

    }

    private void onTimelineChangedSecond(h0_2 arg0, int arg1) {

    }

    private void onPlayWhenReadyChangedThird(int arg0, boolean arg1) {

    }

    private void onTimelineChangedThird(h0_2 arg0, int arg1) {

    }
}
