package listener;

import android.view.View;
import android.widget.Toast;

import api.ApiResultCallback;
import mellelor.universal.R;
import mellelor.universal.activity.ui.ChristmasUIActivity;
import toast.ToastUtils;

/**
 * Sync callback of the Christmas home for the series (mode 0) and live TV (any other mode)
 * sections. onStart shows the loading dialog and the section's add views and fills the bar slowly
 * to 50; a "1" result fills it fast to 100, stamps the section's date and hides the views at 99.
 * The callback is its own bar ticker.
 */
public final class ChristmasDataCallback implements ApiResultCallback, Runnable {

    public final int mode;
    public final ChristmasUIActivity activity;
    // Set by a "1" result: the ticker then runs its fast phase up to 100.
    public boolean loaded;

    public ChristmasDataCallback(ChristmasUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Closed again in onResult, whatever the status.
        activity.loadingDialog.show();
        switch (mode) {
            case 0:
                activity.findViewById(R.id.series_add).setVisibility(View.VISIBLE);
                activity.seriesProgressBar.setVisibility(View.VISIBLE);
                activity.seriesProgress = 0;
                activity.seriesProgressBar.setProgress(0);
                // Slow phase: one step per 20 ms, so 0 to 50 takes about a second; then the ticker
                // stops at 50 until a result.
                activity.seriesHandler.postDelayed(this, 20L);
                break;
            // Every mode other than 0 is the live TV section.
            default:
                activity.findViewById(R.id.tv_add).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.tv_add_icon).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.tv_add_text).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.tv_add_layout).setVisibility(View.VISIBLE);
                activity.tvProgressBar.setVisibility(View.VISIBLE);
                activity.tvProgress = 0;
                activity.tvProgressBar.setProgress(0);
                activity.tvHandler.postDelayed(this, 20L);
                break;
        }
    }

    @Override
    public void onResult(String status, String message) {
        String key = mode == 0 ? "date_series" : "date_tv";
        // The dialog is closed even when the activity is finishing.
        activity.loadingDialog.dismiss();
        // A finishing activity gets no further view or date updates.
        if (activity.isFinishing()) {
            return;
        }
        if (status.equals("1")) {
            loaded = true;
            // The slow phase may still be queued: it is taken off so one ticker fills the bar.
            if (mode == 0) {
                activity.seriesHandler.removeCallbacks(this);
                // Fast phase: from wherever the bar is to 100, at one step per 10 ms, about half a
                // second from 50.
                activity.seriesHandler.postDelayed(this, 10L);
            } else {
                activity.tvHandler.removeCallbacks(this);
                activity.tvHandler.postDelayed(this, 10L);
            }
            activity.sessionManager.markLoaded(key);
            activity.refreshDateSection(activity.sessionManager.getDate(key).isEmpty(), key, false);
            Toast.makeText(activity, activity.getString(R.string.data_update_success), Toast.LENGTH_SHORT).show();
        } else {
            // A failed sync removes the stored date, and the ticker is stopped where it is.
            activity.sessionManager.clearDate(key);
            activity.refreshDateSection(activity.sessionManager.getDate(key).isEmpty(), key, true);
            if (mode == 0) {
                activity.seriesHandler.removeCallbacks(this);
                activity.seriesProgressBar.setVisibility(View.GONE);
            } else {
                activity.tvHandler.removeCallbacks(this);
                activity.tvProgressBar.setVisibility(View.GONE);
            }
            // "3" carries the server's message; any other failure is a network error.
            if (status.equals("3")) {
                ToastUtils.show(activity, message, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(activity, activity.getString(R.string.interner_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // The ticker stops reposting itself at the cap: 50 until a "1" result, then 100.
                if (activity.seriesProgress < (loaded ? 100 : 50)) {
                    activity.seriesProgressBar.setProgress(++activity.seriesProgress);
                    // Hidden at 99, not 100: the next tick sets 100 on the hidden bar, and the one
                    // after that ends the loop.
                    if (loaded && activity.seriesProgress == 99) {
                        activity.findViewById(R.id.series_add).setVisibility(View.GONE);
                        activity.seriesProgressBar.setVisibility(View.GONE);
                    }
                    activity.seriesHandler.postDelayed(this, loaded ? 10L : 20L);
                }
                break;
            default:
                if (activity.tvProgress < (loaded ? 100 : 50)) {
                    activity.tvProgressBar.setProgress(++activity.tvProgress);
                    if (loaded && activity.tvProgress == 99) {
                        activity.findViewById(R.id.tv_add).setVisibility(View.GONE);
                        activity.findViewById(R.id.tv_add_icon).setVisibility(View.GONE);
                        activity.findViewById(R.id.tv_add_text).setVisibility(View.GONE);
                        activity.findViewById(R.id.tv_add_layout).setVisibility(View.GONE);
                        activity.tvProgressBar.setVisibility(View.GONE);
                    }
                    activity.tvHandler.postDelayed(this, loaded ? 10L : 20L);
                }
                break;
        }
    }
}
