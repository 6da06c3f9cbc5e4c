package clicks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.core.ActivityWrapper;
import dialog.DialogUtils;

/**
 * The upgrade notice's close (0) and upgrade (1) buttons, for the screen the wrapper carries.
 * Close leaves the app; upgrade opens the app's page in the store (its web page when no store
 * app is there) and leaves too, since this version is not to be used any more.
 */
public final class DialogButtonListener implements View.OnClickListener {

    public final ActivityWrapper wrapper;
    public final int action;

    public DialogButtonListener(ActivityWrapper wrapper, int action) {
        this.wrapper = wrapper;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Dismissed before anything else, so the notice does not outlive the finished screen.
        DialogUtils.dismiss();
        // Any action but 1 only closes.
        if (action == 1) {
            String packageName = wrapper.activity.getPackageName();
            try {
                wrapper.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                wrapper.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
        // Runs for both buttons, after the store has been opened for an upgrade.
        wrapper.activity.finish();
    }
}
