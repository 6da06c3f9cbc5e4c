/*
 * Handles clicks on the format settings screen. Mode 0 finishes the activity, and any other mode
 * writes a format index into the activity's selectedFormat field without touching preferences.
 */
package app.setting.listener;

import android.view.View;

import mellelor.universal.activity.setting.SettingFormatActivity;

public final class FormatClickListener implements View.OnClickListener {

    // 0 closes the screen, 1..3 select a format
    public final int mode;
    public final SettingFormatActivity activity;

    public FormatClickListener(SettingFormatActivity activity, int mode) {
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
                // Button modes are offset by one from the stored index: mode 1 sets 0, mode 2 sets
                // 1, and mode 3 or any higher mode sets 2.
                activity.selectedFormat = 0;
                return;
            case 2:
                activity.selectedFormat = 1;
                return;
            default:
                activity.selectedFormat = 2;
                return;
        }
    }
}
