package app.callbacks;

import android.content.SharedPreferences;
import android.widget.Toast;

import api.ApiLoginCallback;
import mellelor.universal.R;
import mellelor.universal.activity.UsersListActivity;
import model.PlaylistModel;
import toast.ToastUtils;
import utils.AppUtils;

/**
 * Sign-in with a saved account (kind 12, an "xui" or "stream" row of UsersListActivity): on
 * success the account is kept as the signed-in one under the row's login type ("xui" as
 * "one_ui") and the home screen opens; otherwise the screen says the sign-in failed.
 */
public final class StreamCallback implements ApiLoginCallback {

    public final int kind;
    public final UsersListActivity activity;
    public final PlaylistModel item;
    public final Boolean flag;

    public StreamCallback(int kind, UsersListActivity activity, PlaylistModel item, Boolean flag) {
        this.kind = kind;
        this.activity = activity;
        this.item = item;
        this.flag = flag;
    }

    @Override
    public void onStart() {
        activity.loadingDialog.show();
    }

    @Override
    public void onLoginSuccess(String status, String username, String password, String message, int auth,
                               String accountStatus, String expDate, String isTrial, String activeCons,
                               String createdAt, String maxConnections, String formats, boolean isXui,
                               String version, int revision, String url, String port, String httpsPort,
                               String serverProtocol, String rtmpPort, int timestampNow, String timeNow,
                               String timezone) {
        // The loading dialog closes before the finishing check, so it never stays up. A result
        // that arrives after the screen is leaving stores nothing.
        activity.loadingDialog.dismiss();
        if (activity.isFinishing()) {
            return;
        }
        // Only status "1" counts as a successful sign-in.
        if (!status.equals("1")) {
            ToastUtils.show(activity, activity.getString(R.string.message_sign_in), Toast.LENGTH_SHORT);
            return;
        }
        activity.accountSettings.saveLogin(username, password, message, auth, accountStatus, expDate, isTrial,
                activeCons, createdAt, maxConnections, isXui, version, revision, url, port, httpsPort,
                serverProtocol, rtmpPort, timestampNow, timeNow, timezone);
        // Any row type other than "xui" is stored as "stream".
        activity.accountSettings.setLoginType(item.type.equals("xui") ? "one_ui" : "stream");
        // Stream format as the sign-in form sets it: 2 with m3u8 allowed, 1 for other formats, 0 for none.
        activity.accountSettings.setStreamFormat(formats.isEmpty() ? 0 : formats.contains("m3u8") ? 2 : 1);
        // The sign-in flags share the account settings' editor.
        SharedPreferences.Editor editor = activity.accountSettings.editor;
        editor.putBoolean("first_open", false);
        editor.putBoolean("islogged", true);
        editor.putBoolean("autologin", true);
        // apply() makes the values visible in memory immediately and persists them in the
        // background.
        editor.apply();
        // Reached only on success, after the login is stored.
        AppUtils.openMenu(activity);
    }
}
