/*
 * Drives the movies section of BlackPantherActivity through one API load. onStart shows the
 * dialog, reveals the movies counter and bar, zeroes the progress and posts a ticking task.
 * onResult dismisses the dialog. On success it posts a finishing task and records the load date;
 * on failure it clears the date and hides the bar. The same object is also a login callback that
 * saves the returned account fields and sets the islogged flag. All state lives on the activity,
 * so progress starts from zero only if onStart ran first.
 */
package app.movie.listener;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import mellelor.universal.R;
import mellelor.universal.activity.ui.BlackPantherActivity;

import api.ApiLoginCallback;
import api.ApiResultCallback;
import settings.AccountSettings;
import toast.ToastUtils;

/**
 * Handles the movie load and login results for the activity; the mode affects only onStart.
 */
public final class BlackPantherMoviesLoadCallback implements ApiLoginCallback, ApiResultCallback {
   public final int mode;
   public final BlackPantherActivity activity;

   public BlackPantherMoviesLoadCallback(BlackPantherActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   private final void reset() {
   }

   @Override
   public void onResult(String status, String message) {
      // The dialog is dismissed before the isFinishing check, so it closes even while the activity
      // is going away. Everything after it is skipped in that case.
      activity.dialog.dismiss();
      if (!activity.isFinishing()) {
         // Status "1" is handled as success. On failure, status "3" shows the server's message as
         // is, and any other status shows a fixed string resource.
         if (status.equals("1")) {
            // The finishing task continues from moviesProgress as the loading task left it.
            activity.movieHandler.postDelayed(new BlackPantherProgressTask(this, 1), 10L);
            AccountSettings settings = activity.settings;
            settings.markLoaded("date_movies");
            // The date is read back after markLoaded, so updateDateState gets the emptiness of the
            // value actually stored, along with false for a successful load.
            activity.updateDateState(activity.settings.getDate("date_movies").isEmpty(), "date_movies", false);
            Toast.makeText(activity, activity.getString(2131951657), Toast.LENGTH_SHORT).show();
         } else {
            AccountSettings settings = activity.settings;
            // On failure the stored movies date is cleared before the state update, which then
            // gets true. The bar is hidden at whatever value the loading task reached.
            settings.clearDate("date_movies");
            activity.updateDateState(activity.settings.getDate("date_movies").isEmpty(), "date_movies", true);
            activity.movieProgressBar.setVisibility(View.GONE);
            if (status.equals("3")) {
               ToastUtils.show(activity, message, Toast.LENGTH_SHORT);
            } else {
               Toast.makeText(activity, activity.getString(2131951796), Toast.LENGTH_SHORT).show();
            }
         }
      }

   }

   @Override
   public final void onStart() {
      // Mode 0 sets up nothing at start: no dialog, no visible bar and no ticking task. Every
      // other mode prepares the progress UI.
      switch(this.mode) {
      case 0:
         break;
      default: {
         activity.dialog.show();
         activity.findViewById(R.id.total_movies).setVisibility(View.VISIBLE);
         activity.movieProgressBar.setVisibility(View.VISIBLE);
         // The counter and bar are reset together, so a value left over from an earlier load does
         // not carry into this one.
         activity.moviesProgress = 0;
         activity.movieProgressBar.setProgress(0);
         activity.movieHandler.postDelayed(new BlackPantherProgressTask(this, 0), 20L);
      }
      }

   }

   @Override
   public void onLoginSuccess(String status, String loginField1, String loginField2, String loginField3, int loginNumber1, String loginField4, String loginField5, String loginField6, String loginField7, String loginField8, String loginField9, String loginField10, boolean loginFlag, String loginField11, int loginNumber2, String loginField12, String loginField13, String loginField14, String loginField15, String loginField16, int loginNumber3, String loginField17, String loginField18) {
      // Only status "1" on an activity that is not finishing saves anything. Any other status is
      // ignored without feedback.
      if (!activity.isFinishing() && status.equals("1")) {
         activity.settings.saveLogin(loginField1, loginField2, loginField3, loginNumber1, loginField4, loginField5, loginField6, loginField7, loginField8, loginField9, loginFlag, loginField11, loginNumber2, loginField12, loginField13, loginField14, loginField15, loginField16, loginNumber3, loginField17, loginField18);
         AccountSettings settings = activity.settings;
         SharedPreferences.Editor editor = settings.editor;
         // The islogged flag is written through the settings object's shared editor after
         // saveLogin. apply() commits it asynchronously.
         editor.putBoolean("islogged", true);
         editor.apply();
      }

   }
}
