/*
 * Runs one progress loop per section on BlackPantherActivity: mode 0 for TV, mode 1 for movies and
 * any other value for series. Each run raises that section's counter by one and updates its bar.
 * It hides the section's views at 99, marks the section's date as loaded and refreshes the date
 * state. It then reposts itself every 10 ms until the counter reaches 100. Counters, bars and
 * handlers are activity fields, so other code that changes them changes this loop too.
 */
package app.movie.listener;

import android.view.View;
import mellelor.universal.R;
import mellelor.universal.activity.ui.BlackPantherActivity;

import settings.AccountSettings;

public final class DateProgressTicker implements Runnable {
   public final int mode;
   public final BlackPantherActivity activity;

   public DateProgressTicker(BlackPantherActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void run() {
      switch(this.mode) {
      case 0: {
         int progress = activity.tvProgress;
         // From 0 the loop runs 100 times, about one second at 10 ms each. A counter already at
         // 100 or more turns the run into a no-op, with no repost.
         if (progress < 100) {
            progress++;
            activity.tvProgress = progress;
            activity.tvProgressBar.setProgress(progress);
            // The check reads the field after the increment, so it fires on the step that lands on
            // 99. The following step sets 100 on the hidden bar and ends the loop.
            if (activity.tvProgress == 99) {
               activity.findViewById(R.id.total_tv).setVisibility(View.GONE);
               activity.findViewById(R.id.new_tv).setVisibility(View.GONE);
               activity.findViewById(R.id.tv_movies).setVisibility(View.GONE);
               activity.findViewById(R.id.date_tv).setVisibility(View.GONE);
               activity.tvProgressBar.setVisibility(View.GONE);
            }

            AccountSettings settings = activity.settings;
            // markLoaded and updateDateState run on every tick, not only at the end, so the date
            // state is rewritten on each of up to 100 ticks.
            settings.markLoaded("date_tv");
            activity.updateDateState(activity.settings.getDate("date_tv").isEmpty(), "date_tv", false);
            activity.tvHandler.postDelayed(this, 10L);
         }
         break;
      }
      case 1: {
         int progress = activity.movieProgress;
         // The movies branch has the same shape as the TV branch, but only the total_movies view
         // and the bar are hidden at 99.
         if (progress < 100) {
            progress++;
            activity.movieProgress = progress;
            activity.movieProgressBar.setProgress(progress);
            if (activity.movieProgress == 99) {
               activity.findViewById(R.id.total_movies).setVisibility(View.GONE);
               activity.movieProgressBar.setVisibility(View.GONE);
            }

            AccountSettings settings = activity.settings;
            settings.markLoaded("date_movies");
            activity.updateDateState(activity.settings.getDate("date_movies").isEmpty(), "date_movies", false);
            activity.movieHandler.postDelayed(this, 10L);
         }
         break;
      }
      default: {
         int progress = activity.seriesProgress;
         // The series branch mirrors the movies branch, using seriesProgress, the series bar,
         // total_series and seriesHandler.
         if (progress < 100) {
            progress++;
            activity.seriesProgress = progress;
            activity.seriesProgressBar.setProgress(progress);
            if (activity.seriesProgress == 99) {
               activity.findViewById(R.id.total_series).setVisibility(View.GONE);
               activity.seriesProgressBar.setVisibility(View.GONE);
            }

            AccountSettings settings = activity.settings;
            settings.markLoaded("date_series");
            activity.updateDateState(activity.settings.getDate("date_series").isEmpty(), "date_series", false);
            activity.seriesHandler.postDelayed(this, 10L);
         }
      }
      }

   }
}
