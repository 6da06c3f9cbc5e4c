/*
 * Saves the UI settings screen's checkbox states and restarts the screen. A click swaps the
 * progress view for the restart view and writes eight checkbox states as booleans through
 * settingsStore's editor in four applied batches. It then sets the static
 * AppConstants.needsRecreate flag and posts a RestartTask after 500 ms on the clicking thread's
 * looper. The checkboxes are captured at construction, so the listener must be built with the
 * views actually on screen.
 */
package app.setting.listener;

import tasks.RestartTask;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;

import mellelor.universal.R;
import mellelor.universal.activity.setting.SettingUIActivity;

import config.AppConstants;
import settings.AccountSettings;

public final class UISaveListener implements View.OnClickListener {

    /**
     * The source of the progress and restart views and of the settingsStore that every write goes
     * through.
     */
    public final SettingUIActivity activity;
    public final CheckBox cardTitleBox;
    public final CheckBox downloadBox;
    public final CheckBox castBox;
    public final CheckBox shimmerHomeBox;
    public final CheckBox shimmerDetailsBox;
    public final CheckBox subtitleBox;
    public final CheckBox vrBox;
    public final CheckBox snowFallBox;

    public UISaveListener(SettingUIActivity activity, CheckBox cardTitleBox, CheckBox downloadBox, CheckBox castBox, CheckBox shimmerHomeBox, CheckBox shimmerDetailsBox, CheckBox subtitleBox, CheckBox vrBox, CheckBox snowFallBox) {
        this.activity = activity;
        this.cardTitleBox = cardTitleBox;
        this.downloadBox = downloadBox;
        this.castBox = castBox;
        this.shimmerHomeBox = shimmerHomeBox;
        this.shimmerDetailsBox = shimmerDetailsBox;
        this.subtitleBox = subtitleBox;
        this.vrBox = vrBox;
        this.snowFallBox = snowFallBox;
    }

    @Override
    public final void onClick(View view) {
        // The view swap comes before any write, so the restart view is already showing while the
        // preferences are applied.
        activity.findViewById(R.id.progressView).setVisibility(View.GONE);
        activity.findViewById(R.id.restartView).setVisibility(View.VISIBLE);

        AccountSettings store = activity.settingsStore;
        boolean cardTitle = this.cardTitleBox.isChecked();
        boolean download = this.downloadBox.isChecked();
        boolean cast = this.castBox.isChecked();
        // Each batch takes the editor from activity.settingsStore, and every apply() pushes the
        // edits staged since the previous one. Splitting the writes into four batches changes no
        // stored result.
        SharedPreferences.Editor edit = store.editor;
        edit.putBoolean("ui_card_title", cardTitle);
        edit.putBoolean("ui_download", download);
        edit.putBoolean("ui_cast", cast);
        edit.apply();

        AccountSettings store2 = activity.settingsStore;
        boolean shimmerHome = this.shimmerHomeBox.isChecked();
        boolean shimmerDetails = this.shimmerDetailsBox.isChecked();
        SharedPreferences.Editor edit2 = store2.editor;
        edit2.putBoolean("shimmer_home", shimmerHome);
        edit2.putBoolean("shimmer_details", shimmerDetails);
        edit2.apply();

        AccountSettings store3 = activity.settingsStore;
        boolean subtitle = this.subtitleBox.isChecked();
        boolean vr = this.vrBox.isChecked();
        SharedPreferences.Editor edit3 = store3.editor;
        edit3.putBoolean("ui_player_subtitle", subtitle);
        edit3.putBoolean("ui_player_vr", vr);
        edit3.apply();

        AccountSettings store4 = activity.settingsStore;
        boolean snowFall = this.snowFallBox.isChecked();
        SharedPreferences.Editor edit4 = store4.editor;
        edit4.putBoolean("switch_snow_fall", snowFall);
        edit4.apply();

        // This is a static flag shared with other code. It is set before the restart is posted and
        // is not reset here.
        AppConstants.needsRecreate = Boolean.TRUE;
        // apply() has already updated the in-memory preferences. Anything reading these
        // preferences after the 500 ms delay sees the new values even if disk writes are still
        // pending.
        new Handler().postDelayed(new RestartTask(13, activity), 500L);
    }
}
