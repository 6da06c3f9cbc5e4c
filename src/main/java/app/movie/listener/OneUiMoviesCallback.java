/*
 * Handles the movies section load and a login response for OneUIActivity. Except for kind 0,
 * onStart shows the dialog and movies views, zeroes backupProgress and posts a
 * BackupProgressTicker of kind 0. On result "1", onResult posts the kind 1 ticker and records the
 * movies date; on any other result it clears the date and hides the bar. onLoginSuccess stores the
 * login only for state "1".
 */
package app.movie.listener;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import api.ApiLoginCallback;
import api.ApiResultCallback;
import toast.ToastUtils;
import mellelor.universal.R;
import mellelor.universal.activity.ui.OneUIActivity;

public final class OneUiMoviesCallback implements ApiLoginCallback, ApiResultCallback {
    
    /**
     * Only onStart reads kind: 0 skips all setup, and any other value starts the dialog and
     * animation.
     */
    public final int kind;
    public final OneUIActivity activity;
    public OneUiMoviesCallback(OneUIActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }


    @Override
    public void onResult(String result, String message) {
        // The dialog is dismissed first, so it closes even when the activity is finishing.
        activity.loadingDialog.dismiss();
        if(!activity.isFinishing()) {
            if(result.equals("1")) {
                // The ticker is posted 10 ms later, so markLoaded, setSectionState and the toast
                // below all run before its first step.
                activity.moviesHandler.postDelayed(new BackupProgressTicker(this, 1), 10L);
                activity.accountSettings.markLoaded("date_movies");
                activity.setSectionState(activity.accountSettings.getDate("date_movies").isEmpty(),
                        "date_movies", false);
                Toast.makeText(activity, activity.getString(R.string.load_result), Toast.LENGTH_SHORT).show();
            } else {
                activity.accountSettings.clearDate("date_movies");
                activity.setSectionState(activity.accountSettings.getDate("date_movies").isEmpty(),
                        "date_movies", true);
                activity.moviesProgressBar.setVisibility(View.GONE);
                // "3" means the server sent a message worth showing; every other failure uses the
                // generic load_failed text.
                if(result.equals("3")) {
                    ToastUtils.show(activity, message, Toast.LENGTH_SHORT);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.load_failed), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onStart() {
        switch(this.kind) {
            case 0:
                break;
            default:
                activity.loadingDialog.show();
                activity.findViewById(R.id.total_movies).setVisibility(View.VISIBLE);
                activity.moviesProgressBar.setVisibility(View.VISIBLE);
                // backupProgress and the bar are reset together, so the bar shows 0 until the
                // first tick.
                activity.backupProgress = 0;
                activity.moviesProgressBar.setProgress(0);
                activity.moviesHandler.postDelayed(new BackupProgressTicker(this, 0), 20L);
                break;
        }
    }

    @Override
    public void onLoginSuccess(String state, String token, String username, String packageName, int reseller, String resellerName, String monitor, String plan, String active, String end, String status, String deviceId, boolean renew, String appName, int maxDevice, String appPackage, String appVersionCode, String appVersionName, String appVersionurl, String appMessage, int devices, String limitedDate, String loginUrl) {
        // As in MovieSyncCallback, only state "1" saves the login.
        if (!activity.isFinishing() && state.equals("1")) {
            // The login fields are saved first, and the islogged flag is set afterwards.
            activity.accountSettings.saveLogin(token, username, packageName, reseller, resellerName, monitor,
                    plan, active, end, status, renew, appName, maxDevice,
                    appPackage, appVersionCode, appVersionName, appVersionurl, appMessage,
                    devices, limitedDate, loginUrl);
            // apply() writes the flag asynchronously, so this callback returns without waiting for
            // disk.
            SharedPreferences.Editor editor = activity.accountSettings.editor;
            editor.putBoolean("islogged", true);
            editor.apply();
        }
    }
}
