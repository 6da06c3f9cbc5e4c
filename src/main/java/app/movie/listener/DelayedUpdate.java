package app.movie.listener;

import android.view.View;

import mellelor.universal.R;
import mellelor.universal.activity.ui.GlossyActivity;

/**
 * Completion ticker of the Glossy home, posted from onCreate when the background refresh brought
 * a section's list up to date: mode 0 live TV, 1 movies, any other value series. Each run adds one
 * to the section's counter and reposts itself every 10 ms until 100; at 99 the overlays and the
 * bar are hidden and the section's date is stamped.
 */
public final class DelayedUpdate implements Runnable {

    public final int mode;
    public final GlossyActivity activity;

    public DelayedUpdate(GlossyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // The counter resumes wherever the activity left it. At 100 the chain stops
                // without reposting.
                if (activity.tvProgressValue < 100) {
                    // Pre-increment: the bar shows the new value, e.g. 98 becomes 99 and triggers
                    // the block below.
                    activity.tvProgress.setProgress(++activity.tvProgressValue);
                    // The check is for exactly 99. A counter already past 99 when posted never
                    // hides the overlays or stamps the date.
                    if (activity.tvProgressValue == 99) {
                        // Live TV hides four views here; movies and series hide only their total
                        // and bar.
                        activity.findViewById(R.id.total_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.new_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.tv_movies).setVisibility(View.GONE);
                        activity.findViewById(R.id.date_tv).setVisibility(View.GONE);
                        activity.tvProgress.setVisibility(View.GONE);
                        // The date is stamped before updateDateCard reads it back, so the card
                        // sees the new date.
                        activity.session.markLoaded("date_tv");
                        activity.updateDateCard(activity.session.getDate("date_tv").isEmpty(), "date_tv", false);
                    }
                    // Reposted even after 99, so one last tick brings the counter to 100 and ends
                    // the chain.
                    activity.tvHandler.postDelayed(this, 10L);
                }
                break;
            case 1:
                if (activity.movieProgressValue < 100) {
                    activity.movieProgress.setProgress(++activity.movieProgressValue);
                    if (activity.movieProgressValue == 99) {
                        activity.findViewById(R.id.total_movies).setVisibility(View.GONE);
                        activity.movieProgress.setVisibility(View.GONE);
                        activity.session.markLoaded("date_movies");
                        activity.updateDateCard(activity.session.getDate("date_movies").isEmpty(), "date_movies", false);
                    }
                    activity.movieHandler.postDelayed(this, 10L);
                }
                break;
            // Any mode other than 0 or 1 is series.
            default:
                if (activity.seriesProgressValue < 100) {
                    activity.seriesProgress.setProgress(++activity.seriesProgressValue);
                    if (activity.seriesProgressValue == 99) {
                        activity.findViewById(R.id.total_series).setVisibility(View.GONE);
                        activity.seriesProgress.setVisibility(View.GONE);
                        activity.session.markLoaded("date_series");
                        activity.updateDateCard(activity.session.getDate("date_series").isEmpty(), "date_series", false);
                    }
                    activity.seriesHandler.postDelayed(this, 10L);
                }
                break;
        }
    }
}
