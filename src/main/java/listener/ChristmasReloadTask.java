package listener;

import android.view.View;

import mellelor.universal.R;
import mellelor.universal.activity.ui.ChristmasUIActivity;

/**
 * Completion ticker of the Christmas home, posted from onCreate when the background refresh
 * brought a section's list up to date: mode 0 live TV, 1 movies, any other value series. Each run
 * adds one to the section's counter and reposts itself every 10 ms until 100; at 99 the add views
 * and the bar are hidden and the section's date is stamped.
 */
public final class ChristmasReloadTask implements Runnable {

    public final int mode;
    public final ChristmasUIActivity activity;

    public ChristmasReloadTask(ChristmasUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // At 100 nothing is reposted and the chain ends. From 0 that takes 100 runs of 10
                // ms, about 1 s.
                if (activity.tvProgress < 100) {
                    activity.tvProgressBar.setProgress(++activity.tvProgress);
                    // This runs only when the counter passes through 99. A counter that already
                    // stood at 99 or above never hides the views or stamps the date.
                    if (activity.tvProgress == 99) {
                        activity.findViewById(R.id.tv_add).setVisibility(View.GONE);
                        activity.findViewById(R.id.tv_add_icon).setVisibility(View.GONE);
                        activity.findViewById(R.id.tv_add_text).setVisibility(View.GONE);
                        activity.findViewById(R.id.tv_add_layout).setVisibility(View.GONE);
                        activity.tvProgressBar.setVisibility(View.GONE);
                        // The date is stamped before refreshDateSection, which reads it back.
                        activity.sessionManager.markLoaded("date_tv");
                        activity.refreshDateSection(activity.sessionManager.getDate("date_tv").isEmpty(), "date_tv", false);
                    }
                    activity.tvHandler.postDelayed(this, 10L);
                }
                break;
            case 1:
                if (activity.moviesProgress < 100) {
                    activity.moviesProgressBar.setProgress(++activity.moviesProgress);
                    if (activity.moviesProgress == 99) {
                        activity.findViewById(R.id.movies_add).setVisibility(View.GONE);
                        activity.moviesProgressBar.setVisibility(View.GONE);
                        activity.sessionManager.markLoaded("date_movies");
                        activity.refreshDateSection(activity.sessionManager.getDate("date_movies").isEmpty(), "date_movies", false);
                    }
                    activity.moviesHandler.postDelayed(this, 10L);
                }
                break;
            // Any mode other than 0 and 1 drives the series bar.
            default:
                if (activity.seriesProgress < 100) {
                    activity.seriesProgressBar.setProgress(++activity.seriesProgress);
                    if (activity.seriesProgress == 99) {
                        activity.findViewById(R.id.series_add).setVisibility(View.GONE);
                        activity.seriesProgressBar.setVisibility(View.GONE);
                        activity.sessionManager.markLoaded("date_series");
                        activity.refreshDateSection(activity.sessionManager.getDate("date_series").isEmpty(), "date_series", false);
                    }
                    activity.seriesHandler.postDelayed(this, 10L);
                }
                break;
        }
    }
}
