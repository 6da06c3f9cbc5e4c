package callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import app.listener.PlaylistResultListener;
import app.setting.listener.GeneralSaveListener;
import callback.ActionCallback;
import mellelor.universal.R;
import mellelor.universal.activity.UsersListActivity;
import mellelor.universal.activity.setting.SettingActivity;
import mellelor.universal.activity.ui.PlaylistActivity;
import settings.AccountSettings;
import toast.ToastUtils;

/**
 * Kind 8: loading a saved M3U playlist chosen in UsersListActivity; once its entries are in, they
 * are cached as json_playlist, the playlist becomes the signed-in source and its screen opens.
 * Kind 13: the adult password dialog of SettingActivity; the current password is asked for only
 * when one is set, and GeneralSaveListener (mode 1) checks and saves the new one, then calls
 * dismiss().
 */
public final class PlaylistCallback implements PlaylistResultListener {

    public final int kind;
    public final Activity activity;
    public final String name;
    public final Boolean flag;
    public Object settingsStore;
    public Dialog dialog;

    /**
     * Kind 8: settingsStore and dialog stay null here, so dismiss() must not be called on this
     * instance.
     */
    public PlaylistCallback(int kind, UsersListActivity activity, String name, Boolean flag) {
        this.kind = kind;
        this.activity = activity;
        this.name = name;
        this.flag = flag;
    }

    /**
     * Kind 13: the dialog is built and shown at once. name is empty and flag false.
     */
    public PlaylistCallback(SettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.name = "";
        this.flag = false;
        AccountSettings store = new AccountSettings(activity);
        this.settingsStore = store;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_adult_password);
        EditText current = dialog.findViewById(R.id.signin_current_password);
        EditText password = dialog.findViewById(R.id.signin_new_password);
        EditText repeat = dialog.findViewById(R.id.signin_repeat_password);
        current.setVisibility(store.getAdultPassword().isEmpty() ? View.GONE : View.VISIBLE);
        dialog.findViewById(R.id.signin_save_password).setOnClickListener(
                new GeneralSaveListener(this, current, activity, password, repeat, 1));
        // Cancel only closes the dialog. Nothing is saved.
        dialog.findViewById(R.id.signin_cancel_password).setOnClickListener(v -> dismiss());
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Kind 8 only. The cast throws when the activity is a SettingActivity.
     */
    @Override
    public void onStart() {
        ((UsersListActivity) activity).loadingDialog.show();
    }

    @Override
    public void onPlaylistAdded(String status, String message, ArrayList items) {
        UsersListActivity screen = (UsersListActivity) activity;
        // Dismissed first, so every outcome closes the loading dialog, including a finishing
        // screen.
        screen.loadingDialog.dismiss();
        if (screen.isFinishing()) {
            return;
        }
        // Any status other than "1" is a failure, and the given message is shown as it is.
        if (!status.equals("1")) {
            ToastUtils.show(screen, message, Toast.LENGTH_SHORT);
            return;
        }
        // An empty playlist is not cached, and the login stays as it was.
        if (items.isEmpty()) {
            ToastUtils.show(screen, screen.getString(R.string.empty_message), Toast.LENGTH_SHORT);
            return;
        }
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        SharedPreferences.Editor editor = new ActionCallback(screen, 24).editor;
        editor.putString("json_playlist", gson.toJson(items));
        // apply() writes the file in the background, but the in-memory preferences already hold
        // the value for the next screen.
        editor.apply();
        // Login type and name are set only after the cache is written, so PlaylistActivity finds
        // both.
        screen.accountSettings.setLoginType("playlist");
        screen.accountSettings.setUserName(name);
        Intent intent = new Intent(screen, PlaylistActivity.class);
        // CLEAR_TOP drops the screens above PlaylistActivity if it is already in the stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        screen.startActivity(intent);
        screen.finish();
    }
}
