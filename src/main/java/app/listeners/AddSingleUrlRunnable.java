package app.listeners;

import android.content.Intent;

import utils.AppUtils;
import mellelor.universal.R;
import mellelor.universal.activity.AddSingleURLActivity;
import mellelor.universal.activity.ui.SingleStreamActivity;

/**
 * Mode 0 returns to SingleStreamActivity, clearing the activities above it. Any other mode shows
 * loading, hides the error page, and on TV focuses the error button.
 */
public final class AddSingleUrlRunnable implements Runnable {
    public final int mode;
    public final AddSingleURLActivity activity;

    public AddSingleUrlRunnable(AddSingleURLActivity addSingleURLActivity, int i) {
        this.mode = i;
        this.activity = addSingleURLActivity;
    }

    @Override
    public final void run() {
        int i = this.mode;
        AddSingleURLActivity addSingleURLActivity = this.activity;
        switch (i) {
            case 0:
                Intent intent = new Intent(addSingleURLActivity, SingleStreamActivity.class);
                intent.setFlags(67108864);
                addSingleURLActivity.startActivity(intent);
                addSingleURLActivity.finish();
                return;
            default:
                addSingleURLActivity.findViewById(R.id.loading).setVisibility(0);
                addSingleURLActivity.findViewById(R.id.error_page).setVisibility(8);
                if (AppUtils.isTv(addSingleURLActivity)) {
                    addSingleURLActivity.findViewById(R.id.button_error).requestFocus();
                    return;
                }
                return;
        }
    }
}
