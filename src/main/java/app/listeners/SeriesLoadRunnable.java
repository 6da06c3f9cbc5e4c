package app.listeners;

import app.listener.ActivityCallback;
import sync.SeriesLoader;
import mellelor.universal.activity.SeriesActivity;

/**
 * Mode 0 clears all loading flags and resets to page 1 before opening the selection, so paging
 * restarts from the beginning. Mode 1 runs SeriesLoader, and any other mode loads episodes.
 */
public final class SeriesLoadRunnable implements Runnable {
    public final int mode;
    public final SeriesActivity activity;

    public SeriesLoadRunnable(SeriesActivity seriesActivity, int i) {
        this.mode = i;
        this.activity = seriesActivity;
    }

    @Override
    public final void run() {
        int i = this.mode;
        SeriesActivity seriesActivity = this.activity;
        switch (i) {
            case 0:
                Boolean bool = Boolean.FALSE;
                seriesActivity.isLoading = bool;
                seriesActivity.isRefreshing = bool;
                seriesActivity.hasPendingLoad = bool;
                seriesActivity.page = 1;
                seriesActivity.openSelected();
                return;
            case 1:
                int i2 = SeriesActivity.pageId;
                seriesActivity.getClass();
                new SeriesLoader(seriesActivity, 3, new ActivityCallback(13, seriesActivity)).execute(new String[0]);
                return;
            default:
                int i3 = SeriesActivity.pageId;
                seriesActivity.loadSeries();
                return;
        }
    }
}
