/*
 * Handles clicks on the multi-screen settings screen. Mode 0 runs the activity's back handling.
 * Any other mode opens the screen-count dialog, passing it an ActivityCallback built from 22 and
 * the activity.
 */
package app.setting.listener;

import android.view.View;

import app.listener.ActivityCallback;

import dialog.DialogUtils;

import mellelor.universal.activity.setting.SettingMultiScreenActivity;

public final class MultiScreenClickListener implements View.OnClickListener {

    // 0 goes back, anything else opens the multi screen dialog
    public final int mode;
    public final SettingMultiScreenActivity activity;

    public MultiScreenClickListener(SettingMultiScreenActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // onBackPressed is used rather than finish, so any back behaviour the activity
                // overrides still runs.
                activity.onBackPressed();
                return;
            default:
                DialogUtils.showScreenCountDialog(activity, new ActivityCallback(22, activity));
                return;
        }
    }
}
