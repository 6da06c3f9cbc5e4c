package player.ui;

import android.content.SharedPreferences;

import app.dialog.OptionDialog;
import mellelor.universal.activity.setting.SettingAutomationActivity;

/**
 * Listener handed to adapters, dialogs and the ads helper; kind tells what target is and what the
 * listener does for it:
 * 4 the automation settings screen, whose update-interval picker reports the chosen hours here;
 * 7 an ImageLoadCallback whose bitmap is processed by BitmapTask;
 * 12 the episode picker (app.dialog.EpisodeDialog) and 13 the live channel picker (ChannelPicker), whose rows
 * reach the picker through target (ItemClickListener 4 and 5);
 * 16 the ApiClient showing a rewarded ad.
 * Lists of other screens (single streams, local videos) hold their activity in target.
 */
public final class ActionListener implements OptionDialog {

    public final int kind;
    public final Object target;

    public ActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 4: the picked number of hours becomes "add_data", the interval of the background list
     * refresh (MultiTask mode 2).
     */
    @Override
    public final void applyOption(int id) {
        // Only kind 4 reacts to a picked option; other kinds ignore it.
        switch (kind) {
            case 4:
                // For kind 4 target has to be a SettingAutomationActivity, or this cast throws.
                SettingAutomationActivity activity = (SettingAutomationActivity) target;
                SharedPreferences.Editor editor = activity.settings.preferences.edit();
                // id is the number of hours itself; picking 12 stores 12.
                editor.putInt("add_data", id);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                editor.apply();
                break;
            default:
                break;
        }
    }
}
