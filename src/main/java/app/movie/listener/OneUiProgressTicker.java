/*
 * Self-reposting animation for one of the three OneUIActivity sections, chosen by kind: 0 for TV,
 * 1 for movies and anything else for series. Each run adds one to that section's progress counter,
 * hides the section views when it reaches 99, marks the section's date loaded and refreshes its
 * state. It then reposts itself 10 ms later until the counter reaches 100. The counter lives on
 * the activity, so its starting value sets the run length: from 0, 100 runs take about one second.
 */
package app.movie.listener;

import android.view.View;

import mellelor.universal.R;
import mellelor.universal.activity.ui.OneUIActivity;

public final class OneUiProgressTicker implements Runnable {

    public final int kind;
    public final OneUIActivity activity;
    public OneUiProgressTicker(OneUIActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0: // TV 카테고리
                // The check runs before the increment, so a counter at 99 gets one last step to
                // 100 and then the ticker stops.
                if (activity.tvProgress < 100) {
                    activity.tvProgressBar.setProgress(++activity.tvProgress);
                    if (activity.tvProgress == 99) {
                        activity.findViewById(R.id.total_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.new_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.tv_movies).setVisibility(View.GONE);
                        activity.findViewById(R.id.date_tv).setVisibility(View.GONE);
                        activity.tvProgressBar.setVisibility(View.GONE);
                    }
                    // markLoaded and setSectionState run on every step, not only at the end, so
                    // one animation from 0 calls them up to 100 times.
                    activity.accountSettings.markLoaded("date_tv");
                    activity.setSectionState(activity.accountSettings.getDate("date_tv").isEmpty(),
                            "date_tv", false);
                    activity.tvHandler.postDelayed(this, 10L);
                }
                return;
            case 1: // MOVIES 카테고리
                // This case follows the TV steps, but only total_movies and the bar are hidden,
                // and it reposts on moviesHandler.
                if (activity.moviesProgress < 100) {
                    activity.moviesProgressBar.setProgress(++activity.moviesProgress);
                    if (activity.moviesProgress == 99) {
                        activity.findViewById(R.id.total_movies).setVisibility(View.GONE);
                        activity.moviesProgressBar.setVisibility(View.GONE);
                    }
                    activity.accountSettings.markLoaded("date_movies");
                    activity.setSectionState(activity.accountSettings.getDate("date_movies").isEmpty(),
                            "date_movies", false);
                    activity.moviesHandler.postDelayed(this, 10L);
                }
                return;
            default: // SERIES 카테고리
                // The series case works the same way, using seriesProgress, total_series and
                // seriesHandler.
                if (activity.seriesProgress < 100) {
                    activity.seriesProgressBar.setProgress(++activity.seriesProgress);
                    if (activity.seriesProgress == 99) {
                        activity.findViewById(R.id.total_series).setVisibility(View.GONE);
                        activity.seriesProgressBar.setVisibility(View.GONE);
                    }
                    activity.accountSettings.markLoaded("date_series");
                    activity.setSectionState(activity.accountSettings.getDate("date_series").isEmpty(),
                            "date_series", false);
                    activity.seriesHandler.postDelayed(this, 10L);
                }
                return;
        }
    }
}
