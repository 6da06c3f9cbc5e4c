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
import mellelor.universal.activity.ui.MovieUIActivity;

/**
 * Dialog callback of the MovieUI home. onAction loads a section again: kind 3 series, 4 movies,
 * 2 (live TV date) and 5 (the no-data dialog) live TV. signOut, from the reload dialog, drops
 * the cached lists and the session and opens the sign-in screen.
 */
public final class DateClickListener implements ActionCallback, LogoutListener, DialogCallback {

    public final int kind;
    public final MovieUIActivity activity;

    public DateClickListener(MovieUIActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // Any kind other than 3 or 4 reloads live TV, which covers kinds 2 and 5.
        switch (kind) {
            case 3:
                activity.loadSeriesData();
                break;
            case 4:
                activity.loadMoviesData();
                break;
            default:
                activity.loadTvData();
                break;
        }
    }

    @Override
    public void signOut() {
        // Built before the branch so both paths open the same sign-in screen.
        Intent intent = new Intent(activity, SignInDeviceActivity.class);
        // Only a signed-in account has cached lists and a session to drop; otherwise the sign-in
        // screen opens with from="app".
        if (activity.accountSettings.isLoggedIn()) {
            // Counts go to 0 and the JSON strings to null, so every list has to be loaded again
            // after the next sign-in.
            SharedPreferences.Editor editor = activity.getSharedPreferences("myfamily_json", Context.MODE_PRIVATE).edit();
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
            activity.accountSettings.clearSession();
            // NEW_TASK with CLEAR_TASK empties the task, so Back cannot return to the signed-out
            // home.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // An empty from marks a real sign-out, unlike the "app" value in the other branch.
            intent.putExtra("from", "");
            Toast.makeText(activity, activity.getString(R.string.logged_out), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        activity.startActivity(intent);
        // finish() runs on both paths. Without the clear flags only this screen leaves the stack.
        activity.finish();
    }
}
