package listener;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import api.ApiLoginCallback;
import api.ApiResultCallback;
import mellelor.universal.R;
import mellelor.universal.activity.ui.ChristmasUIActivity;
import toast.ToastUtils;

/**
 * Christmas home callback of the account refresh (mode 0, a ListFetchTask: nothing shows on
 * start, and an accepted login is saved) and of the movies sync (any other mode: the loading
 * dialog and movies bar, filled slowly to 50, then fast to 100 on a "1" result). The callback is
 * its own bar ticker.
 */
public final class ChristmasLoadListener implements ApiLoginCallback, ApiResultCallback, Runnable {

    public final int mode;
    public final ChristmasUIActivity activity;
    // Set by a "1" result: the ticker then runs its fast phase up to 100.
    public boolean loaded;

    public ChristmasLoadListener(ChristmasUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        switch (mode) {
            case 0:
                break;
            default:
                activity.loadingDialog.show();
                activity.findViewById(R.id.movies_add).setVisibility(View.VISIBLE);
                activity.moviesProgressBar.setVisibility(View.VISIBLE);
                activity.moviesProgress = 0;
                activity.moviesProgressBar.setProgress(0);
                // The first tick of the slow phase; each run adds one to moviesProgress and
                // reposts itself until the limit in run().
                activity.moviesHandler.postDelayed(this, 20L);
                break;
        }
    }

    @Override
    public void onResult(String status, String message) {
        // Dismissed before the finishing check, so the dialog does not stay attached to a closing
        // screen. In mode 0 it was never shown.
        activity.loadingDialog.dismiss();
        if (activity.isFinishing()) {
            return;
        }
        if (status.equals("1")) {
            loaded = true;
            // The pending slow tick is dropped before the fast one is posted, so only one chain of
            // ticks runs. Two chains would each add one per run.
            activity.moviesHandler.removeCallbacks(this);
            activity.moviesHandler.postDelayed(this, 10L);
            activity.sessionManager.markLoaded("date_movies");
            activity.refreshDateSection(activity.sessionManager.getDate("date_movies").isEmpty(), "date_movies", false);
            Toast.makeText(activity, activity.getString(R.string.data_update_success), Toast.LENGTH_SHORT).show();
        } else {
            // A failed sync clears the movies date, so the section shows as not loaded.
            activity.sessionManager.clearDate("date_movies");
            activity.refreshDateSection(activity.sessionManager.getDate("date_movies").isEmpty(), "date_movies", true);
            // The ticker stops wherever the bar stood, and the bar is hidden.
            activity.moviesHandler.removeCallbacks(this);
            activity.moviesProgressBar.setVisibility(View.GONE);
            // Only status "3" carries a message to show as it is; every other failure shows the
            // generic network error.
            if (status.equals("3")) {
                ToastUtils.show(activity, message, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(activity, activity.getString(R.string.interner_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onLoginSuccess(String status, String username, String password, String message, int auth, String accountStatus, String expDate, String isTrial, String activeCons, String createdAt, String maxConnections, String formats, boolean isXui, String version, int revision, String url, String port, String httpsPort, String serverProtocol, String rtmpPort, int timestampNow, String timeNow, String timezone) {
        // Only an accepted login is saved, and only while the screen is open.
        if (!activity.isFinishing() && status.equals("1")) {
            activity.sessionManager.saveLogin(username, password, message, auth, accountStatus, expDate, isTrial, activeCons, createdAt, maxConnections, isXui, version, revision, url, port, httpsPort, serverProtocol, rtmpPort, timestampNow, timeNow, timezone);
            SharedPreferences.Editor editor = activity.sessionManager.editor;
            editor.putBoolean("islogged", true);
            editor.apply();
        }
    }

    @Override
    public void run() {
        // The limit is 50 until a "1" result and 100 after it. When the limit is reached nothing
        // is reposted and the chain ends. From 0, that is 50 ticks of 20 ms (about 1 s) to reach
        // 50, then 50 ticks of 10 ms (about 0.5 s) to reach 100.
        if (activity.moviesProgress < (loaded ? 100 : 50)) {
            activity.moviesProgressBar.setProgress(++activity.moviesProgress);
            // The views are hidden at 99, one tick before the end. The last run sets 100, and its
            // repost then finds the limit reached.
            if (loaded && activity.moviesProgress == 99) {
                activity.findViewById(R.id.movies_add).setVisibility(View.GONE);
                activity.moviesProgressBar.setVisibility(View.GONE);
            }
            activity.moviesHandler.postDelayed(this, loaded ? 10L : 20L);
        }
    }
}
