/*
 * Runs a single-speed fill on VUIActivity without an owning callback: mode 0 steps the TV counter,
 * mode 1 the movies counter, and any other mode the series counter, each by one every 10 ms up to
 * 100. It starts from the counter's current value rather than resetting it, and at 99 it hides
 * that section's overlays and bar.
 */
package app.movie.listener;

import android.view.View;

import mellelor.universal.R;
import mellelor.universal.activity.ui.VUIActivity;
import settings.AccountSettings;

public final class VuiProgressTicker implements Runnable {
    
    public final int mode;
    public final VUIActivity activity;
    
    public VuiProgressTicker(VUIActivity activity, int mode) {
      super();
      this.mode = mode;
      this.activity = activity;
    }
    
    @Override
    public final void run() {
      switch (mode) {
        case 0:
         // The check comes before the increment, so the last step moves the counter from 99 to 100
         // and the following run stops posting.
         if (activity.tvProgress < 100) {
            ++activity.tvProgress;
            activity.tvProgressBar.setProgress(activity.tvProgress);
            
            // Hide the loading overlays once the bar is almost full
            if (activity.tvProgress == 99) {
               activity.findViewById(R.id.pink_shad).setVisibility(View.GONE);
               activity.findViewById(R.id.blue_tv_shad).setVisibility(View.GONE);
               activity.findViewById(R.id.purple_shad).setVisibility(View.GONE);
               activity.findViewById(R.id.cyan_shad).setVisibility(View.GONE);
               activity.tvProgressBar.setVisibility(View.GONE);
            }
            
            // markLoaded and refreshDateSection run on every step, not just the last; a fill from
            // 0 to 100 calls them 100 times.
            AccountSettings session = activity.sessionManager;
            session.markLoaded("date_tv");
            activity.refreshDateSection((session.getDate("date_tv").isEmpty()), "date_tv", false);
            activity.tvHandler.postDelayed(this, 10L);
          }
          break;
         
        case 1:
           if (activity.moviesProgress < 100) {
              ++activity.moviesProgress;
              activity.moviesProgressBar.setProgress(activity.moviesProgress);

              if (activity.moviesProgress == 99) {
                  activity.findViewById(R.id.blue_movie_shad).setVisibility(View.GONE);
                  activity.moviesProgressBar.setVisibility(View.GONE);
              }

              // As in the TV branch, the date key is marked and the section refreshed with false
              // on each step.
              AccountSettings session = activity.sessionManager;
              session.markLoaded("date_movies");
              activity.refreshDateSection((session.getDate("date_movies").isEmpty()), "date_movies", false);
              activity.moviesHandler.postDelayed(this, 10L);
            }
           break;
        default:
         // Default covers every mode other than 0 and 1 and uses seriesHandler, seriesProgress and
         // orange_shad.
         if (activity.seriesProgress < 100) {
            ++activity.seriesProgress;
            activity.seriesProgressBar.setProgress(activity.seriesProgress);
             if (activity.seriesProgress == 99) {
                 activity.findViewById(R.id.orange_shad).setVisibility(View.GONE);
                 activity.seriesProgressBar.setVisibility(View.GONE);
             }

            AccountSettings session = activity.sessionManager;
            session.markLoaded("date_series");
            activity.refreshDateSection((session.getDate("date_series").isEmpty()), "date_series", false);
            activity.seriesHandler.postDelayed(this, 10L);
          }
      }
      
    }
  }
