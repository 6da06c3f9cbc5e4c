/*
 * Handles clicks on the time format screen. Mode 0 finishes the activity, mode 1 clears the
 * activity's formatFlag, and any other mode sets it. No preferences are written here.
 */
package app.setting.listener;

import android.view.View;

import mellelor.universal.activity.setting.SettingTimeFormatActivity;

public final class TimeFormatClickListener implements View.OnClickListener {

    // 0 closes the screen, 1 and others toggle the time format
    public final int mode;
    public final SettingTimeFormatActivity activity;

    public TimeFormatClickListener(SettingTimeFormatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                return;
            case 1:
                // Each mode sets a fixed value rather than flipping the current one. Repeated
                // mode-1 clicks keep formatFlag false.
                activity.formatFlag = false;
                return;
            default:
                activity.formatFlag = true;
                return;
        }
    }
}
