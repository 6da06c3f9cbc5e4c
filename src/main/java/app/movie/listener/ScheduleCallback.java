package app.movie.listener;

import android.view.View;
import android.widget.Toast;

import api.ApiResultCallback;
import mellelor.universal.R;
import mellelor.universal.activity.ui.GlossyActivity;
import toast.ToastUtils;

/**
 * Sync callback of the Glossy home for the series (mode 0) and live TV (any other mode)
 * sections. onStart shows the loading dialog and the section's overlays and fills the bar slowly
 * to 50; a "1" result fills it fast to 100, stamps the section's date and hides the overlays at
 * 99. The callback is its own bar ticker.
 */
public final class ScheduleCallback implements ApiResultCallback, Runnable {

    public final int mode;
    public final GlossyActivity activity;
    // Set by a "1" result: the ticker then runs its fast phase up to 100.
    public boolean loaded;

    public ScheduleCallback(GlossyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Unlike the account refresh, both modes show the loading dialog.
        activity.loadingDialog.show();
        switch (mode) {
            case 0:
                activity.findViewById(R.id.total_series).setVisibility(View.VISIBLE);
                activity.seriesProgress.setVisibility(View.VISIBLE);
                // The counter is reset first, so a repeated sync starts the bar at 0.
                activity.seriesProgressValue = 0;
                activity.seriesProgress.setProgress(0);
                // Slow phase: a step every 20 ms, stopping at 50 until a "1" result arrives.
                activity.seriesHandler.postDelayed(this, 20L);
                break;
            default:
                activity.findViewById(R.id.total_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.new_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.tv_movies).setVisibility(View.VISIBLE);
                // The live TV section has four overlays; run() hides all four together with the
                // bar at 99.
                activity.findViewById(R.id.date_tv).setVisibility(View.VISIBLE);
                activity.tvProgress.setVisibility(View.VISIBLE);
                activity.tvProgressValue = 0;
                activity.tvProgress.setProgress(0);
                activity.tvHandler.postDelayed(this, 20L);
                break;
        }
    }

    @Override
    public void onResult(String status, String message) {
        // Mode 0 stores under date_series; every other mode shares date_tv.
        String key = mode == 0 ? "date_series" : "date_tv";
        // The dialog is closed even when the activity is finishing.
        activity.loadingDialog.dismiss();
        if (activity.isFinishing()) {
            return;
        }
        if (status.equals("1")) {
            loaded = true;
            // The slow phase may still be queued: it is taken off so one ticker fills the bar.
            if (mode == 0) {
                activity.seriesHandler.removeCallbacks(this);
                activity.seriesHandler.postDelayed(this, 10L);
            } else {
                activity.tvHandler.removeCallbacks(this);
                activity.tvHandler.postDelayed(this, 10L);
            }
            // The section's date is stamped only after a successful sync.
            activity.session.markLoaded(key);
            activity.updateDateCard(activity.session.getDate(key).isEmpty(), key, false);
            Toast.makeText(activity, activity.getString(R.string.data_update_success), Toast.LENGTH_SHORT).show();
        } else {
            // A failure clears the stored date, so the card is redrawn from an empty date.
            activity.session.clearDate(key);
            activity.updateDateCard(activity.session.getDate(key).isEmpty(), key, true);
            if (mode == 0) {
                activity.seriesHandler.removeCallbacks(this);
                activity.seriesProgress.setVisibility(View.GONE);
            } else {
                activity.tvHandler.removeCallbacks(this);
                activity.tvProgress.setVisibility(View.GONE);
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
                // The bar stops at 50 while loading and at 100 once loaded; at the limit no tick
                // is posted, so the loop ends.
                if (activity.seriesProgressValue < (loaded ? 100 : 50)) {
                    activity.seriesProgress.setProgress(++activity.seriesProgressValue);
                    // The overlays are hidden at 99, one tick before the final step.
                    if (loaded && activity.seriesProgressValue == 99) {
                        activity.findViewById(R.id.total_series).setVisibility(View.GONE);
                        activity.seriesProgress.setVisibility(View.GONE);
                    }
                    // 20 ms a step in the slow phase, 10 ms in the fast one: the last 50 steps
                    // take about half a second.
                    activity.seriesHandler.postDelayed(this, loaded ? 10L : 20L);
                }
                break;
            default:
                // Same two-phase limit as the series bar, on the TV counter and handler.
                if (activity.tvProgressValue < (loaded ? 100 : 50)) {
                    activity.tvProgress.setProgress(++activity.tvProgressValue);
                    if (loaded && activity.tvProgressValue == 99) {
                        activity.findViewById(R.id.total_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.new_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.tv_movies).setVisibility(View.GONE);
                        activity.findViewById(R.id.date_tv).setVisibility(View.GONE);
                        activity.tvProgress.setVisibility(View.GONE);
                    }
                    activity.tvHandler.postDelayed(this, loaded ? 10L : 20L);
                }
                break;
        }
    }
}
