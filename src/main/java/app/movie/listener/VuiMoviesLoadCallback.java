/*
 * Handles both a login response and a movies data request for VUIActivity. onLoginSuccess stores
 * the login fields through the activity's AccountSettings and sets the islogged flag. For any mode
 * other than 0, onStart shows the dialog and overlay and starts the slow movies fill, and onResult
 * finishes or abandons that fill according to the result code. onResult does not look at mode, so
 * with mode 0 it still dismisses the dialog and posts the fast task from whatever value
 * moviesProgress holds.
 */
package app.movie.listener;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import api.ApiLoginCallback;
import api.ApiResultCallback;
import mellelor.universal.R;
import mellelor.universal.activity.ui.VUIActivity;
import settings.AccountSettings;
import toast.ToastUtils;

public final class VuiMoviesLoadCallback implements  ApiLoginCallback, ApiResultCallback {
    
    public final int mode;
    public final VUIActivity activity;
    
    public VuiMoviesLoadCallback(VUIActivity activity, int mode) {
      super();
      this.mode = mode;
      this.activity = activity;
    }

    private final void resetState() {

    }

    @Override
    public void onLoginSuccess(String status, String message, String expDate, String isTrial, int activeCons, String createdAt, String maxConnections, String username, String currentDate, String userId, String userLoginId, String visit, boolean versionChanged, String pushUrl, int devCode, String streamUrl, String vodUrl, String userCode, String country, String city, int loginCheck, String note, String remark) {
        if (!activity.isFinishing() && status.equals("1")) {
            // Login data is saved only for status "1" and while the activity is still alive; a
            // result that arrives late is dropped.
            activity.sessionManager.saveLogin(message, expDate, isTrial, activeCons, createdAt, maxConnections, username, currentDate, userId, userLoginId, versionChanged, pushUrl, devCode, streamUrl, vodUrl, userCode, country, city, loginCheck, note, remark);

            AccountSettings session = activity.sessionManager;
            // The editor is taken from the session object, and islogged is written after
            // saveLogin; apply commits it in the background.
            SharedPreferences.Editor editor = session.editor;
            editor.putBoolean("islogged", true);
            editor.apply();
        }
    }

    @Override
    public void onResult(String status, String message) {
        activity.progressDialog.dismiss();

        if (!activity.isFinishing()) {
            // status must be non-null; "1" posts the fast task and marks date_movies loaded, "3"
            // shows the message argument, and any other code shows the interner_error string.
            if (status.equals("1")) {
                activity.moviesHandler.postDelayed(new VuiMoviesProgressTask(this, 1), 10L);

                AccountSettings session = activity.sessionManager;
                session.markLoaded("date_movies");
                activity.refreshDateSection(session.getDate("date_movies").isEmpty(), "date_movies", false);
                Toast.makeText(activity, activity.getString(R.string.data_update_success), Toast.LENGTH_SHORT).show();

            } else {
                AccountSettings session = activity.sessionManager;
                session.clearDate("date_movies");
                activity.refreshDateSection(session.getDate("date_movies").isEmpty(), "date_movies", true);
                // On failure only the bar is hidden; blue_movie_shad keeps the visibility onStart
                // gave it.
                activity.moviesProgressBar.setVisibility(View.GONE);

                if ((status).equals("3")) {
                    ToastUtils.show(activity, message, Toast.LENGTH_SHORT);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.interner_error), Toast.LENGTH_SHORT).show();
                }
            }
        }

    }
    
    @Override
    public final void onStart() {
      VUIActivity activity;
       switch (mode) {
           // Mode 0 starts nothing: no dialog, no overlay and no counter reset.
           case 0:
               break;
           default:
               activity = this.activity;
               activity.progressDialog.show();
               activity.findViewById(R.id.blue_movie_shad).setVisibility(View.VISIBLE);
               activity.moviesProgressBar.setVisibility(View.VISIBLE);
               // The counter goes back to 0 before the slow task is posted, so the slow phase
               // counts from 0.
               activity.moviesProgress = 0;
               activity.moviesProgressBar.setProgress(0);
               activity.moviesHandler.postDelayed(new VuiMoviesProgressTask(this, 0), 20L);
               break;
       }

    }
  }
