package app.movie.listener;

import android.view.View;

import mellelor.universal.R;
import mellelor.universal.activity.ui.MovieUIActivity;

/**
 * Completion animation for one section; kind 0 is TV, 1 is movies, anything else is series. Each
 * tick adds one point every 10 ms until 100.
 */
public final class ProgressRunnable implements Runnable {

    public final int kind;
    public final MovieUIActivity activity;
    public ProgressRunnable(MovieUIActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        MovieUIActivity a = this.activity;
        switch(this.kind) {
            case 0: // TV 카테고리
                if (a.tvProgress < 100) {
                    a.tvProgressBar.setProgress(++a.tvProgress);
                    // At 99 the section views and bar are hidden, and one more tick reaches 100
                    // and stops the chain.
                    if (a.tvProgress == 99) {
                        a.findViewById(R.id.total_tv).setVisibility(View.GONE);
                        a.findViewById(R.id.new_tv).setVisibility(View.GONE);
                        a.findViewById(R.id.tv_movies).setVisibility(View.GONE);
                        a.findViewById(R.id.date_tv).setVisibility(View.GONE);
                        a.tvProgressBar.setVisibility(View.GONE);
                    }
                    // Marks the section loaded and updates its state on every tick, not just once
                    // at the end.
                    a.accountSettings.markLoaded("date_tv");
                    a.setSectionState(a.accountSettings.getDate("date_tv").isEmpty(),
                            "date_tv", false);
                    a.tvHandler.postDelayed(this, 10L);
                }
                return;
            case 1: // MOVIES 카테고리
                if (a.moviesProgress < 100) {
                    a.moviesProgressBar.setProgress(++a.moviesProgress);
                    if (a.moviesProgress == 99) {
                        a.findViewById(R.id.total_movies).setVisibility(View.GONE);
                        a.moviesProgressBar.setVisibility(View.GONE);
                    }
                    a.accountSettings.markLoaded("date_movies");
                    a.setSectionState(a.accountSettings.getDate("date_movies").isEmpty(),
                            "date_movies", false);
                    a.moviesHandler.postDelayed(this, 10L);
                }
                return;
            default: // SERIES 카테고리
                if (a.seriesProgress < 100) {
                    a.seriesProgressBar.setProgress(++a.seriesProgress);
                    if (a.seriesProgress == 99) {
                        a.findViewById(R.id.total_series).setVisibility(View.GONE);
                        a.seriesProgressBar.setVisibility(View.GONE);
                    }
                    a.accountSettings.markLoaded("date_series");
                    a.setSectionState(a.accountSettings.getDate("date_series").isEmpty(),
                            "date_series", false);
                    a.seriesHandler.postDelayed(this, 10L);
                }
                return;
        }
    }
}
