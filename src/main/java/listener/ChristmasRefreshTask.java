package listener;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import mellelor.universal.activity.ui.ChristmasUIActivity;

/**
 * Shows on the Christmas home's tiles how many channels, movies and series the cached lists hold
 * (live_size_all, movie_size_all, series_size_all, written by the section syncs). The counts are
 * read off the main thread and set on the three count labels. Kind 0 is the only kind.
 */
public final class ChristmasRefreshTask extends AsyncTask<String, Void, int[]> {

    public final int kind;
    public final ChristmasUIActivity activity;

    public ChristmasRefreshTask(ChristmasUIActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final int[] doInBackground(String... strings) {
        SharedPreferences prefs = activity.actionCallback.prefs;
        // A key never written reads as 0, so a section that was never synced shows 0.
        return new int[]{prefs.getInt("live_size_all", 0), prefs.getInt("movie_size_all", 0), prefs.getInt("series_size_all", 0)};
    }

    @Override
    public final void onPostExecute(int[] counts) {
        // The array order is fixed: live, then movies, then series.
        if (!activity.isFinishing()) {
            activity.tvCountText.setText(String.valueOf(counts[0]));
            activity.moviesCountText.setText(String.valueOf(counts[1]));
            activity.seriesCountText.setText(String.valueOf(counts[2]));
        }
        super.onPostExecute(counts);
    }
}
