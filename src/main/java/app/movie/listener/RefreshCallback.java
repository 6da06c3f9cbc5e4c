package app.movie.listener;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import api.ApiLoginCallback;
import api.ApiResultCallback;
import mellelor.universal.R;
import mellelor.universal.activity.ui.GlossyActivity;
import toast.ToastUtils;

/**
 * Glossy home callback of the account refresh (mode 0, a ListFetchTask: nothing shows on start,
 * and an accepted login is saved) and of the movies sync (any other mode: the loading dialog and
 * the movies bar, filled slowly to 50, then fast to 100 on a "1" result). The callback is its own
 * bar ticker.
 */
public final class RefreshCallback implements ApiLoginCallback, ApiResultCallback, Runnable {

    public final int mode;
    public final GlossyActivity activity;
    // Set by a "1" result: the ticker then runs its fast phase up to 100.
    public boolean loaded;

    public RefreshCallback(GlossyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Mode 0 is the account refresh, which shows no dialog and no bar, so onStart does nothing
        // for it.
        switch (mode) {
            case 0:
                break;
            default:
                activity.loadingDialog.show();
                activity.findViewById(R.id.total_movies).setVisibility(View.VISIBLE);
                activity.movieProgress.setVisibility(View.VISIBLE);
                // The counter is reset before the first tick, so a second sync starts the bar at 0
                // rather than where the last one stopped.
                activity.movieProgressValue = 0;
                activity.movieProgress.setProgress(0);
                // Slow phase: one step every 20 ms up to 50, about one second in all.
                activity.movieHandler.postDelayed(this, 20L);
                break;
        }
    }

    @Override
    public void onResult(String status, String message) {
        // The dialog is closed before the finishing check, so it is dismissed even when the screen
        // is going away.
        activity.loadingDialog.dismiss();
        if (activity.isFinishing()) {
            return;
        }
        if (status.equals("1")) {
            loaded = true;
            // A slow tick may still be queued; it is taken off so only one loop fills the bar.
            activity.movieHandler.removeCallbacks(this);
            activity.movieHandler.postDelayed(this, 10L);
            activity.session.markLoaded("date_movies");
            activity.updateDateCard(activity.session.getDate("date_movies").isEmpty(), "date_movies", false);
            Toast.makeText(activity, activity.getString(R.string.data_update_success), Toast.LENGTH_SHORT).show();
        } else {
            // A failed sync clears the section's stored date before the date card is redrawn.
            activity.session.clearDate("date_movies");
            activity.updateDateCard(activity.session.getDate("date_movies").isEmpty(), "date_movies", true);
            activity.movieHandler.removeCallbacks(this);
            activity.movieProgress.setVisibility(View.GONE);
            if (status.equals("3")) {
                ToastUtils.show(activity, message, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(activity, activity.getString(R.string.interner_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onLoginSuccess(String status, String loginField1, String loginField2, String loginField3, int loginNumber1, String loginField4, String loginField5, String loginField6, String loginField7, String loginField8, String loginField9, String loginField10, boolean loginFlag, String loginField11, int loginNumber2, String loginField12, String loginField13, String loginField14, String loginField15, String loginField16, int loginNumber3, String loginField17, String loginField18) {
        // Only an accepted login is saved, and only while the screen is open.
        if (!activity.isFinishing() && status.equals("1")) {
            activity.session.saveLogin(loginField1, loginField2, loginField3, loginNumber1, loginField4, loginField5, loginField6, loginField7, loginField8, loginField9, loginFlag, loginField11, loginNumber2, loginField12, loginField13, loginField14, loginField15, loginField16, loginNumber3, loginField17, loginField18);
            SharedPreferences.Editor editor = activity.session.editor;
            editor.putBoolean("islogged", true);
            editor.apply();
        }
    }

    @Override
    public void run() {
        // The limit is 50 before a "1" result and 100 after it; once it is reached no tick is
        // posted, and the loop ends until onResult posts again.
        if (activity.movieProgressValue < (loaded ? 100 : 50)) {
            activity.movieProgress.setProgress(++activity.movieProgressValue);
            // The overlays hide at 99, one tick before the last step to 100.
            if (loaded && activity.movieProgressValue == 99) {
                activity.findViewById(R.id.total_movies).setVisibility(View.GONE);
                activity.movieProgress.setVisibility(View.GONE);
            }
            // Fast phase: 10 ms a step, so the remaining 50 steps take about half a second.
            activity.movieHandler.postDelayed(this, loaded ? 10L : 20L);
        }
    }
}
