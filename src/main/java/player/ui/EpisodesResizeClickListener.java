/*
 * Cycles the episode player's resize button through fill, zoom and fit. Each instance holds one
 * mode; a click applies that mode, sets scale-to-fit on the static player, shows the controls with
 * an overlay label, and then installs the activity's listener for the following mode on the resize
 * button. Clicks therefore go 0 fill, 1 zoom, any other value fit, and then back to fill.
 */
package player.ui;

import android.view.View;

import androidx.media3.common.C;
import androidx.media3.ui.AspectRatioFrameLayout;

import mellelor.universal.activity.player.PlayerEpisodesActivity;

import utils.AppUtils;

public final class EpisodesResizeClickListener implements View.OnClickListener{
    public final int mode;
    public final PlayerEpisodesActivity activity;

    public EpisodesResizeClickListener(PlayerEpisodesActivity context, int type){
        mode = type;
        activity = context;
    }

    @Override
    public final void onClick(View v) {
        // Apply this resize mode and hand the button on to the next one
        switch(mode){
            case 0:
                activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                // The video scaling mode is set after the mode change so the current video is laid
                // out again. The static player must not be null here.
                PlayerEpisodesActivity.player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                activity.playerView.showControls();
                AppUtils.showOverlayText(activity.playerView, activity.getString(2131952213));
                // The activity must have built zoomModeListener, fitModeListener and
                // fillModeListener before the first click; a null one would leave the button with
                // no listener.
                activity.resizeButton.setOnClickListener(activity.zoomModeListener);
                break;
            case 1:
                activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                PlayerEpisodesActivity.player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                activity.playerView.showControls();
                // The zoom and fit labels are literal text, while the fill label comes from a
                // string resource.
                AppUtils.showOverlayText(activity.playerView, "Zoom");
                activity.resizeButton.setOnClickListener(activity.fitModeListener);
                break;
            default:
                activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                PlayerEpisodesActivity.player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                activity.playerView.showControls();
                AppUtils.showOverlayText(activity.playerView, "Fit");
                activity.resizeButton.setOnClickListener(activity.fillModeListener);
                break;
        }
    }
}
