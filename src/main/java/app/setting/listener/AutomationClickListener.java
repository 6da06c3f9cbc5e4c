/*
 * Handles clicks on the automation settings screen. Mode 0 finishes the activity. Any other mode
 * builds a fixed list of hour choices and opens a selection dialog, preselected from the stored
 * "add_data" value, and hands the dialog an ActionListener built from 4 and the activity.
 */
package app.setting.listener;

import player.ui.ActionListener;

import dialog.DialogUtils;

import options.HourOption;

import android.view.View;

import java.util.ArrayList;

import mellelor.universal.activity.setting.SettingAutomationActivity;

public final class AutomationClickListener implements View.OnClickListener {

    // 0 closes the screen, anything else opens the update interval picker
    public final int mode;
    public final SettingAutomationActivity activity;

    public AutomationClickListener(SettingAutomationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                return;
            default:
                ArrayList arrayList = new ArrayList();
                arrayList.add(new HourOption(1, "1 Hora"));
                arrayList.add(new HourOption(3, "3 Horas"));
                arrayList.add(new HourOption(4, "4 Horas"));
                arrayList.add(new HourOption(5, "5 Horas"));
                arrayList.add(new HourOption(7, "7 Horas"));
                arrayList.add(new HourOption(10, "10 Horas"));
                // The current choice is the stored "add_data" int, or 5 when no value is stored.
                // The default 5 matches one of the offered hours, so a fresh install preselects "5
                // Horas".
                DialogUtils.showSelectionDialog(activity, arrayList, activity.settings.preferences.getInt("add_data", 5), activity.getString(2131952174), new ActionListener(4, activity));
                return;
        }
    }
}
