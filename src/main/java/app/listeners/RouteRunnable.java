package app.listeners;

import android.content.Intent;

import mellelor.universal.activity.LauncherActivity;
import mellelor.universal.activity.ui.LocalStorageActivity;
import mellelor.universal.activity.ui.PlaylistActivity;
import mellelor.universal.activity.ui.SingleStreamActivity;
import utils.AppUtils;

/**
 * Posted by LauncherActivity.routeNext after the splash delay to leave for the screen of the
 * stored start mode: 0 the saved single streams, 1 the local videos, 2 the saved playlist, 3 the
 * sign-in, 4 the home of the signed-in account.
 */
public final class RouteRunnable implements Runnable {

    public final LauncherActivity activity;
    public final int route;

    public RouteRunnable(LauncherActivity activity, int route) {
        this.activity = activity;
        this.route = route;
    }

    @Override
    public final void run() {
        // Any route above 3, or a negative one, goes to the signed-in menu.
        switch (route) {
            case 0:
                open(SingleStreamActivity.class);
                break;
            case 1:
                open(LocalStorageActivity.class);
                break;
            case 2:
                open(PlaylistActivity.class);
                break;
            case 3:
                LauncherActivity.openSignIn(activity);
                break;
            default:
                AppUtils.openMenu(activity);
                break;
        }
    }

    private void open(Class<?> screen) {
        Intent intent = new Intent(activity, screen);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // finish() removes the launcher from the back stack, so Back from the new screen does not
        // return to the splash.
        activity.startActivity(intent);
        activity.finish();
    }
}
