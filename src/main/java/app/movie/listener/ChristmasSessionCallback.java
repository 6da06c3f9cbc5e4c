/*
 * Reacts to dialog actions and sign-out on ChristmasUIActivity. onAction picks one of the
 * activity's three load methods from the mode. signOut always starts SignInDeviceActivity and
 * finishes the current activity; when a user is logged in, it first wipes the cached catalogue
 * data, the database and the session.
 */
package app.movie.listener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import action.ActionCallback;
import action.DialogCallback;
import action.LogoutListener;
import mellelor.universal.R;
import mellelor.universal.activity.SignInDeviceActivity;
import mellelor.universal.activity.ui.ChristmasUIActivity;

/**
 * Action and sign-out callback; for onAction, modes 0 and 5 load series, 1 and 4 load
 * movies, 2, 3 and any other value load TV.
 */
public final class ChristmasSessionCallback implements ActionCallback, LogoutListener, DialogCallback {
    
    public final int mode;
    public final ChristmasUIActivity activity;
    
    public ChristmasSessionCallback(ChristmasUIActivity activity, int mode) {
      super();
      this.mode = mode;
      this.activity = activity;
    }
    
    @Override public void onAction() {
       switch (mode) {
           case 0:
               activity.loadSeriesData();
               break;
           case 1:
               activity.loadMoviesData();
               break;
           case 2:
               activity.loadTvData();
               break;
           case 3:
               activity.loadTvData();
               break;
           case 4:
               activity.loadMoviesData();
               break;
           case 5:
               activity.loadSeriesData();
               break;
           default:
               activity.loadTvData();
       }
    }
    
    @Override public void signOut() {
      Intent intent = new Intent(activity, SignInDeviceActivity.class);
      // isLoggedIn is read before clearSession, because the branch taken depends on the state
      // before anything is wiped.
      boolean loggedIn = activity.sessionManager.isLoggedIn();
      if (loggedIn) {
         // Drop the cached catalogue data before signing out
         SharedPreferences preferences = activity.getSharedPreferences("myfamily_json", Context.MODE_PRIVATE);
         SharedPreferences.Editor editor = preferences.edit();
         // Sizes are reset to 0 and the JSON strings set to null; in SharedPreferences a null
         // string value removes the key, and apply writes the change in the background.
         editor.putInt("live_size_all", 0);
         editor.putString("json_live", null);
         editor.putString("json_live_cat", null);
         editor.putInt("movie_size_all", 0);
         editor.putString("json_movie", null);
         editor.putString("json_movie_cat", null);
         editor.putInt("series_size_all", 0);
         editor.putString("json_series", null);
         editor.putString("json_series_cat", null);
         editor.apply();

         activity.database.clearAll();
         activity.sessionManager.clearSession();
         // NEW_TASK with CLEAR_TASK removes the activities already in the task, so back navigation
         // cannot return to them. The not-logged-in path keeps the task and only sets the extra to
         // app.
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
         intent.putExtra("from", "");
         Toast.makeText(activity, activity.getString(R.string.signout_success), Toast.LENGTH_SHORT).show();
      } else {
         intent.putExtra("from", "app");
      }

      activity.startActivity(intent);
      activity.finish();
    }
  }
