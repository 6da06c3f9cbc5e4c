package app.listeners;

import mellelor.universal.activity.DownloadActivity;

/**
 * Animates the downloads screen's storage bar: given the free share in percent, it moves the bar
 * one step every 10 ms from the activity's progress up to the used share (100 - free), the value
 * updateStorageInfo sets at once on its direct path.
 */
public final class StorageInfoRunnable implements Runnable {

    public final DownloadActivity activity;
    public final int freePercentage;
    public final int kind;

    public StorageInfoRunnable(DownloadActivity activity, int freePercentage, int kind) {
        this.activity = activity;
        this.freePercentage = freePercentage;
        this.kind = kind;
    }

    @Override
    public void run() {
        // E.g. freePercentage 30: the bar climbs to 70, one step per 10 ms, about 0.7 s from 0. A
        // progress already at or past 70 leaves the bar as it is.
        if (activity.progress < 100 - freePercentage) {
            activity.progress++;
            activity.progressBar.setProgress(activity.progress);
            // This same instance is reposted, so one chain runs; posting a second instance would
            // double the speed.
            activity.handler.postDelayed(this, 10);
        }
    }
}
