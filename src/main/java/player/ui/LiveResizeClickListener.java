/*
 * Cycles the live player's resize mode through fill, zoom and fit. Each instance applies its own
 * mode on click, sets scale-to-fit on the static player, and shows the controls with an overlay
 * label. It then installs the activity's listener for the next mode, so the order runs 0 fill, 1
 * zoom, other values fit, and then fill again.
 */
package player.ui;

import android.view.View;

import androidx.media3.common.C;
import androidx.media3.ui.AspectRatioFrameLayout;

import mellelor.universal.activity.player.PlayerLiveActivity;

import utils.AppUtils;

public final class LiveResizeClickListener implements View.OnClickListener {
    public final int mode;
    public final PlayerLiveActivity activity;

    public LiveResizeClickListener(PlayerLiveActivity context, int type){
        mode = type;
        activity = context;
    }

    @Override
    public final void onClick(View v) {
        // Apply this resize mode and hand the button on to the next one
        switch(mode){
            case 0:
                activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                // The video scaling mode is set after the mode change so it takes effect on the
                // current video. The static player must not be null.
                PlayerLiveActivity.player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                activity.playerView.showControls();
                AppUtils.showOverlayText(activity.playerView, activity.getString(2131952213));
                // The next listener goes on liveOptionsLayout, so that view receives the following
                // click; all three mode listeners on the activity must exist before then.
                activity.liveOptionsLayout.setOnClickListener(activity.zoomModeListener);
                break;
            case 1:
                activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                PlayerLiveActivity.player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                activity.playerView.showControls();
                // The fill label comes from a string resource, while zoom and fit use literal
                // text.
                AppUtils.showOverlayText(activity.playerView, "Zoom");
                activity.liveOptionsLayout.setOnClickListener(activity.fitModeListener);
                break;
            default:
                activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                PlayerLiveActivity.player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                activity.playerView.showControls();
                AppUtils.showOverlayText(activity.playerView, "Fit");
                activity.liveOptionsLayout.setOnClickListener(activity.fillModeListener);
                break;
        }
    }
}
