/*
 * Tracks the live player's controller visibility. It stores the reported visibility and the view's
 * own visibility as static flags on PlayerLiveActivity, shows or hides the system bars to match,
 * and on TV moves focus to play/pause whenever the controls appear.
 */
package player.ui;

import androidx.media3.ui.PlayerView;

import android.view.View;

import mellelor.universal.activity.player.PlayerLiveActivity;

import utils.AppUtils;

public final class LivePlayerControlListener implements PlayerView.ControllerVisibilityListener {

    public final PlayerLiveActivity activity;

    public LivePlayerControlListener(PlayerLiveActivity context){
        activity = context;
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        PlayerLiveActivity.controlsVisible = visibility == View.VISIBLE;
        PlayerLiveActivity.controlsFullyVisible = activity.playerView.areControlsVisible();
        AppUtils.setSystemUiVisible(activity, activity.playerView, visibility == View.VISIBLE);
        if (PlayerLiveActivity.isTv && visibility == View.VISIBLE) {
            activity.playPauseButton.requestFocus();
        }
    }
}
