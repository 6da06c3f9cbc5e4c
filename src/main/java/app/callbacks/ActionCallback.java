package app.callbacks;

import android.content.SharedPreferences;
import android.widget.Toast;

import api.ApiLoginCallback;
import app.model.DeviceModel;
import mellelor.universal.R;
import mellelor.universal.activity.SignInDeviceActivity;
import toast.ToastUtils;
import utils.AppUtils;

/**
 * Sign-in with an account registered to this device (kind 12, a row of SignInDeviceActivity): on
 * success the account is kept as the signed-in one, with the login type of the row ("xui" as
 * "one_ui", otherwise "stream"), and the home screen opens; otherwise the screen says the sign-in
 * failed.
 */
public final class ActionCallback implements ApiLoginCallback {

    public final SignInDeviceActivity activity;
    public final int kind;
    public final DeviceModel model;

    public ActionCallback(SignInDeviceActivity activity, int kind, DeviceModel model) {
        this.activity = activity;
        this.kind = kind;
        this.model = model;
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
        activity.loadingDialog.dismiss();
        // The loading dialog is closed first either way. If the screen is already leaving, nothing
        // is saved and no screen opens.
        if (activity.isFinishing()) {
            return;
        }
        // Only "1" counts as success.
        if (!status.equals("1")) {
            ToastUtils.show(activity, activity.getString(R.string.message_sign_in), Toast.LENGTH_SHORT);
            return;
        }
        activity.settings.saveLogin(username, password, message, auth, accountStatus, expDate, isTrial,
                activeCons, createdAt, maxConnections, isXui, version, revision, url, port, httpsPort,
                serverProtocol, rtmpPort, timestampNow, timeNow, timezone);
        // Any userType other than "xui", not just "stream", is stored as "stream".
        activity.settings.setLoginType(model.userType.equals("xui") ? "one_ui" : "stream");
        // Stream format as the sign-in form sets it: 2 with m3u8 allowed, 1 for other formats, 0 for none.
        activity.settings.setStreamFormat(formats.isEmpty() ? 0 : formats.contains("m3u8") ? 2 : 1);
        // The flags go on the same editor after saveLogin.
        SharedPreferences.Editor editor = activity.settings.editor;
        editor.putBoolean("first_open", false);
        editor.putBoolean("islogged", true);
        editor.putBoolean("autologin", true);
        // apply() changes the in-memory values at once and writes them to disk later.
        editor.apply();
        // The home screen opens only after a successful sign-in has been stored.
        AppUtils.openMenu(activity);
    }
}
