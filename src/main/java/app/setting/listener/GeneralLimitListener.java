/*
 * Receives a chosen limit from a selection callback and stores it in the general settings
 * preferences. Mode 0 stores it under "movie_limit" and any other mode under "live_limit". It then
 * asks the activity to redraw its limits.
 */
package app.setting.listener;

import selection.LimitSelectListener;

import android.content.SharedPreferences;

import mellelor.universal.activity.setting.SettingGeneralActivity;

public final class GeneralLimitListener implements LimitSelectListener {

    // 0 stores the movie limit, anything else the live limit
    public final int mode;
    public final SettingGeneralActivity activity;

    public GeneralLimitListener(SettingGeneralActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onSelected(int value) {
        switch (mode) {
            case 0:
                SharedPreferences.Editor edit = activity.settingsStore.editor;
                edit.putInt("movie_limit", value);
                // apply() updates the in-memory preferences at once and writes to disk later. So
                // refreshLimits, if it reads these preferences, already sees the new value.
                edit.apply();
                activity.refreshLimits();
                return;
            default:
                SharedPreferences.Editor edit2 = activity.settingsStore.editor;
                edit2.putInt("live_limit", value);
                edit2.apply();
                activity.refreshLimits();
                return;
        }
    }
}
