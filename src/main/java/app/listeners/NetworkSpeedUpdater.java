/*
 * Applies a measured speed to the speed-gauge screen when run, reading the needle angles from
 * static fields of NetworkSpeedActivity at that moment rather than when the object was built. Kind
 * 0 sets the needle straight to the current angle and shows the total speed. Any other kind
 * animates the needle from the previous to the current angle and shows the download speed. It
 * touches views, so it has to run on the main thread.
 */
package app.listeners;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import app.listener.ActivityCallback;

import mellelor.universal.activity.NetworkSpeedActivity;

public final class NetworkSpeedUpdater implements Runnable {
    public final int kind;
    public final ActivityCallback source;
    public final double speed;
    public NetworkSpeedUpdater(ActivityCallback source, double speed, int kind) {
        this.kind = kind;
        this.source = source;
        this.speed = speed;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // source.target must be a NetworkSpeedActivity, or this cast throws
                // ClassCastException.
                final NetworkSpeedActivity activity = (NetworkSpeedActivity)source.target;

                activity.needleView.setRotation(NetworkSpeedActivity.currentAngle);
                activity.totalSpeedText.setText("Total Speed: " + NetworkSpeedActivity.formatSpeed(this.speed));
                return;
            }

            default: {
                // A pivot of 0.5 relative to self on both axes turns the needle around its own
                // centre.
                final RotateAnimation rotate = new RotateAnimation(NetworkSpeedActivity.previousAngle, NetworkSpeedActivity.currentAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

                rotate.setInterpolator(new LinearInterpolator());
                rotate.setDuration(500L);
                final NetworkSpeedActivity activity = (NetworkSpeedActivity)source.target;
                // startAnimation only changes how the view is drawn for the 500 ms; unlike
                // setRotation in kind 0, it leaves the view's rotation property as it was.
                activity.needleView.startAnimation(rotate);
                activity.downloadSpeedText.setText("Download Speed: " + NetworkSpeedActivity.formatSpeed(speed));
            }
        }
    }
}
