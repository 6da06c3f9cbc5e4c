/*
 * Saves one of two forms, chosen by mode. In mode 0 the owner is the general settings activity: it
 * stores the agent name, the autoplay-EPG flag (except for "playlist" logins), the
 * categories-order flag and the splash-audio flag, then shows the restart view and posts a
 * RestartTask after 500 ms. Otherwise the owner is a PlaylistCallback dialog. The listener checks
 * the password fields, checking the current password first when that field is visible, then stores
 * the encoded new adult password and dismisses the dialog. The untyped fields are cast per mode,
 * so the constructor arguments must match the mode.
 */
package app.setting.listener;

import tasks.RestartTask;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import mellelor.universal.R;
import mellelor.universal.activity.setting.SettingGeneralActivity;

import callback.ActionCallback;
import callbacks.PlaylistCallback;
import settings.AccountSettings;

public final class GeneralSaveListener implements View.OnClickListener {

    // 0 saves the general settings, anything else changes the adult password
    public final int mode;
    /**
     * A SettingGeneralActivity in mode 0, otherwise a PlaylistCallback. It is cast in onClick, so
     * the wrong type throws ClassCastException there.
     */
    public final Object owner;
    /**
     * The agent name input in mode 0, otherwise the current adult password input.
     */
    public final EditText text;
    /**
     * The autoplay-EPG CheckBox in mode 0, otherwise the Context used to load error strings.
     */
    public final Object other;
    /**
     * The categories-order CheckBox in mode 0, otherwise the new password field.
     */
    public final TextView view2;
    /**
     * The splash-audio CheckBox in mode 0, otherwise the password confirmation field.
     */
    public final TextView view1;

    public GeneralSaveListener(Object owner, EditText text, Object other, TextView view2, TextView view1, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.text = text;
        this.other = other;
        this.view2 = view2;
        this.view1 = view1;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                SettingGeneralActivity settingGeneralActivity = (SettingGeneralActivity) owner;
                AccountSettings store = settingGeneralActivity.settingsStore;
                String agentName = text.getText().toString();
                SharedPreferences.Editor edit = store.editor;
                edit.putString("agent_name", agentName);
                edit.apply();
                String loginMode = settingGeneralActivity.settingsStore.getLoginType();
                // For "playlist" logins the autoplay-EPG checkbox is ignored, and any stored flag
                // keeps its old value.
                if (!loginMode.equals("playlist")) {
                    AccountSettings store2 = settingGeneralActivity.settingsStore;
                    boolean autoplayEpg = ((CheckBox) other).isChecked();
                    SharedPreferences.Editor edit2 = store2.editor;
                    edit2.putBoolean("is_autoplay_epg", autoplayEpg);
                    edit2.apply();
                }
                // This flag goes through actionCallback's editor, not settingsStore's, so it lands
                // in whatever preferences that object wraps.
                ActionCallback actionCallback = settingGeneralActivity.actionCallback;
                boolean categoriesOrder = ((CheckBox) view2).isChecked();
                SharedPreferences.Editor edit3 = actionCallback.editor;
                edit3.putBoolean("is_categories_order", categoriesOrder);
                edit3.apply();
                AccountSettings store3 = settingGeneralActivity.settingsStore;
                boolean splashAudio = ((CheckBox) view1).isChecked();
                SharedPreferences.Editor edit4 = store3.editor;
                edit4.putBoolean("splash_audio", splashAudio);
                edit4.apply();
                // Hiding progress and showing the restart view before posting means the restart
                // view stays up for the 500 ms before RestartTask runs. new Handler() binds to the
                // clicking thread's looper.
                settingGeneralActivity.findViewById(R.id.progressView).setVisibility(View.GONE);
                settingGeneralActivity.findViewById(R.id.restartView).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new RestartTask(9, settingGeneralActivity), 500L);
                return;
            default:
                // The casts happen only here, and the dialog's settingsStore is also cast to
                // AccountSettings.
                PlaylistCallback playlistCallback = (PlaylistCallback) owner;
                int visibility = text.getVisibility();
                Context context = (Context) other;
                EditText editText2 = (EditText) view2;
                EditText editText3 = (EditText) view1;
                AccountSettings store4 = (AccountSettings) playlistCallback.settingsStore;
                // a visible current-password field must match the stored password first
                if (visibility == View.VISIBLE) {
                    // Each field is checked in turn, first for being blank after trimming and then
                    // for a trailing space. So "   " gets the empty message, "abc " gets the
                    // trailing-space message, and " abc" passes both checks.
                    if (text.getText().toString().trim().isEmpty()) {
                        text.setError(context.getResources().getString(2131951783));
                        text.requestFocus();
                    } else if (text.getText().toString().endsWith(" ")) {
                        text.setError(context.getResources().getString(2131951805));
                        text.requestFocus();
                    } else if (store4.getAdultPassword().equals(store4.appPrefs.encode(text.getText().toString()))) {
                        if (editText2.getText().toString().trim().isEmpty()) {
                            editText2.setError(context.getResources().getString(2131951783));
                            editText2.requestFocus();
                        } else if (editText2.getText().toString().endsWith(" ")) {
                            editText2.setError(context.getResources().getString(2131951805));
                            editText2.requestFocus();
                        } else if (editText3.getText().toString().trim().isEmpty()) {
                            editText3.setError(context.getResources().getString(2131951783));
                            editText3.requestFocus();
                        } else if (editText3.getText().toString().endsWith(" ")) {
                            editText3.setError(context.getResources().getString(2131951805));
                            editText3.requestFocus();
                        } else if (!editText3.getText().toString().equals(editText2.getText().toString())) {
                            editText3.setError(context.getResources().getString(2131951806));
                            editText3.requestFocus();
                        } else {
                            // This is the only write in this branch. Every failed check above
                            // returns without storing anything and leaves the dialog open.
                            String newPassword = editText2.getText().toString();
                            String encodedPassword = store4.appPrefs.encode(newPassword);
                            SharedPreferences.Editor edit5 = store4.editor;
                            edit5.putString("adult_password", encodedPassword);
                            edit5.apply();
                            playlistCallback.dismiss();
                        }
                    } else {
                        // A wrong current password stops here, and the new-password fields are not
                        // checked.
                        text.setError(context.getString(2131951803));
                        text.requestFocus();
                    }
                } else if (editText2.getText().toString().trim().isEmpty()) {
                    editText2.setError(context.getResources().getString(2131951783));
                    editText2.requestFocus();
                } else if (editText2.getText().toString().endsWith(" ")) {
                    editText2.setError(context.getResources().getString(2131951805));
                    editText2.requestFocus();
                } else if (editText3.getText().toString().trim().isEmpty()) {
                    editText3.setError(context.getResources().getString(2131951783));
                    editText3.requestFocus();
                } else if (editText3.getText().toString().endsWith(" ")) {
                    editText3.setError(context.getResources().getString(2131951805));
                    editText3.requestFocus();
                } else if (!editText3.getText().toString().equals(editText2.getText().toString())) {
                    editText3.setError(context.getResources().getString(2131951806));
                    editText3.requestFocus();
                } else {
                    String newPassword = editText2.getText().toString();
                    String encodedPassword = store4.appPrefs.encode(newPassword);
                    SharedPreferences.Editor edit5 = store4.editor;
                    edit5.putString("adult_password", encodedPassword);
                    edit5.apply();
                    playlistCallback.dismiss();
                }
                return;
        }
    }
}
