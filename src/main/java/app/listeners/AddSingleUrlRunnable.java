/*
 * Runs UI work for the single-URL screen. Mode 0 returns to SingleStreamActivity, clearing
 * activities above it and closing this one. Any other mode shows the loading view and hides the
 * error page.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import utils.AppUtils;
import mellelor.universal.R;
import mellelor.universal.activity.AddSingleURLActivity;
import mellelor.universal.activity.ui.SingleStreamActivity;

public final class AddSingleUrlRunnable implements Runnable {
    public final int mode;
    public final AddSingleURLActivity activity;

    public AddSingleUrlRunnable(AddSingleURLActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Intent intent = new Intent(activity, SingleStreamActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                return;
            default:
                // Loading and error views are toggled together, so only one of them is visible
                // afterwards.
                activity.findViewById(R.id.loading).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.error_page).setVisibility(View.GONE);
                // Focus moves to button_error only when AppUtils.isTv reports a TV; on other
                // devices focus is left unchanged.
                if (AppUtils.isTv(activity)) {
                    activity.findViewById(R.id.button_error).requestFocus();
                    return;
                }
                return;
        }
    }
}
