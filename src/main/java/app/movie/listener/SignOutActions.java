/*
 * Serves BlackPantherActivity as its action, logout and dialog callback. onAction maps the mode to
 * a section refresh: 0 and 4 refresh live, 1 and 5 movies, and 2, 3 and every other value series.
 * signOut always starts SignInDeviceActivity and finishes the current activity. When a session is
 * logged in, it first wipes the cached playlist data, the database and the session, clears the
 * task stack and shows a toast. Otherwise it only tags the launch as coming from the app.
 */
package app.movie.listener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import mellelor.universal.activity.SignInDeviceActivity;
import mellelor.universal.activity.ui.BlackPantherActivity;

import action.ActionCallback;
import action.LogoutListener;
import action.DialogCallback;

public final class SignOutActions implements ActionCallback, LogoutListener, DialogCallback {
   public final int mode;
   public final BlackPantherActivity activity;

   public SignOutActions(BlackPantherActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public void onAction() {
      switch(this.mode) {
      case 0: {
         activity.refreshLive();
         break;
      }
      case 1: {
         activity.refreshMovies();
         break;
      }
      case 2: {
         activity.refreshSeries();
         break;
      }
      case 3: {
         activity.refreshSeries();
         break;
      }
      case 4: {
         activity.refreshLive();
         break;
      }
      case 5: {
         activity.refreshMovies();
         break;
      }
      default: {
         activity.refreshSeries();
      }
      }

   }

   @Override
   public void signOut() {
      Intent intent = new Intent(activity, SignInDeviceActivity.class);
      if (activity.settings.isLoggedIn()) {
         // Drop the cached playlists before returning to the sign-in screen
         SharedPreferences.Editor editor = activity.getSharedPreferences("myfamily_json", Context.MODE_PRIVATE).edit();
         // For all three sections the size is zeroed and the JSON strings are set to null.
         // putString with null removes the key, so this account's cached lists no longer remain in
         // this preference file.
         editor.putInt("live_size_all", 0);
         editor.putString("json_live", (String)null);
         editor.putString("json_live_cat", (String)null);
         editor.putInt("movie_size_all", 0);
         editor.putString("json_movie", (String)null);
         editor.putString("json_movie_cat", (String)null);
         editor.putInt("series_size_all", 0);
         editor.putString("json_series", (String)null);
         editor.putString("json_series_cat", (String)null);
         // apply() writes asynchronously. The database and session are cleared right after,
         // without waiting for it.
         editor.apply();
         activity.database.clearAll();
         activity.settings.clearSession();
         // NEW_TASK with CLEAR_TASK makes the sign-in screen the only activity in a fresh task, so
         // Back cannot return to screens from the signed-out session.
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
         intent.putExtra("from", "");
         Toast.makeText(activity, activity.getString(2131951967), Toast.LENGTH_SHORT).show();
      } else {
         // With no session, no task flags are set. The from extra is then "app" instead of the
         // empty value used after a real sign-out.
         intent.putExtra("from", "app");
      }

      activity.startActivity(intent);
      // finish() runs after startActivity on both paths, so the current screen is closed even when
      // the task stack is not cleared.
      activity.finish();
   }
}
