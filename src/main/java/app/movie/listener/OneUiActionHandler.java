/*
 * Reacts to actions, dialog confirmations and sign-out requests for OneUIActivity. onAction maps
 * the kind to a reload of series, movies or everything. When a user is logged in, signOut wipes
 * the stored lists, the database and the session. In every case it then starts
 * SignInDeviceActivity and finishes this activity.
 */
package app.movie.listener;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import action.ActionCallback;
import action.DialogCallback;
import action.LogoutListener;
import mellelor.universal.R;
import mellelor.universal.activity.SignInDeviceActivity;
import mellelor.universal.activity.ui.OneUIActivity;

public final class OneUiActionHandler implements ActionCallback, LogoutListener, DialogCallback {

    public final int kind;
    public final OneUIActivity activity;
    public OneUiActionHandler(OneUIActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        // Kinds 0 and 4 reload series, and 1 and 3 reload movies. Kinds 2 and 6, and any unlisted
        // kind such as the 7 used for the TV date, reload everything.
        switch (this.kind) {
            case 0: // series 리로드
                activity.reloadSeries();
                return;
            case 1: // movies 리로드
            case 3:
                activity.reloadMovies();
                return;
            case 4: // series 리로드
                activity.reloadSeries();
                return;
            case 6:
            case 2:
            default: // 전체 리로드
                activity.reloadAll();
                return;
        }
    }

    @Override
    public final void signOut() {
        Intent iNewHome = new Intent(activity, SignInDeviceActivity.class);
        // On the logged-in path the saved JSON lists are reset before the session is cleared.
        // Sizes become 0 and the list strings are removed, since putString with null deletes the
        // key.
        if (activity.accountSettings.isLoggedIn()) {
            // 저장된 목록 데이터 초기화
            activity.getSharedPreferences("myfamily_json", Context.MODE_PRIVATE)
                    .edit()
                    .putInt("live_size_all", 0).putString("json_live", null).putString("json_live_cat", null)
                    .putInt("movie_size_all", 0).putString("json_movie", null).putString("json_movie_cat", null)
                    .putInt("series_size_all", 0).putString("json_series", null).putString("json_series_cat", null)
                    .apply();
            // The database and session are cleared only here; a user who is not logged in just
            // goes to sign-in.
            activity.database.clearAll();
            activity.accountSettings.clearSession();
            // NEW_TASK with CLEAR_TASK empties the back stack, so back does not return here.
            iNewHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The "from" extra is empty after a real logout and "app" otherwise, so the sign-in
            // screen receives different extras for the two cases.
            iNewHome.putExtra("from", "");
            Toast.makeText(activity, activity.getString(R.string.logged_out), Toast.LENGTH_SHORT).show();
        } else {
            iNewHome.putExtra("from", "app");
        }
        activity.startActivity(iNewHome);
        // finish() after startActivity closes this screen on both paths.
        activity.finish();
    }
}
