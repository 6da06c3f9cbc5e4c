/*
 * Runs one step of series loading for SeriesActivity: mode 0 resets the loading state and opens
 * the selected category from page 1, mode 1 starts a SeriesLoader, and any other mode calls
 * loadSeries().
 */
package app.listeners;

import app.listener.ActivityCallback;
import sync.SeriesLoader;
import mellelor.universal.activity.SeriesActivity;

public final class SeriesLoadRunnable implements Runnable {
    public final int mode;
    public final SeriesActivity activity;

    public SeriesLoadRunnable(SeriesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // The three flags and the page counter are reset before openSelected(), so it runs
                // with no load marked as in progress and the page back at 1.
                activity.isLoading = Boolean.FALSE;
                activity.isRefreshing = Boolean.FALSE;
                activity.hasPendingLoad = Boolean.FALSE;
                activity.page = 1;
                activity.openSelected();
                return;
            case 1:
                // SeriesLoader gets type 3 and ActivityCallback 13, and is started with an empty
                // argument array.
                new SeriesLoader(activity, 3, new ActivityCallback(13, activity)).execute(new String[0]);
                return;
            default:
                activity.loadSeries();
                return;
        }
    }
}
