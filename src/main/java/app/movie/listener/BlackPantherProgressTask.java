/*
 * Steps the movies progress bar of BlackPantherActivity, reaching the activity through its owning
 * BlackPantherMoviesLoadCallback. Mode 0 raises the shared moviesProgress by one every 20 ms and
 * stops at 50. Any other mode raises it every 10 ms up to 100, and on reaching 99 it hides the
 * total_movies view and the bar.
 */
package app.movie.listener;

import android.view.View;

import mellelor.universal.R;
import mellelor.universal.activity.ui.BlackPantherActivity;

public final class BlackPantherProgressTask implements Runnable {
    
    public final int mode;
    public final BlackPantherMoviesLoadCallback owner;
    
    public BlackPantherProgressTask(BlackPantherMoviesLoadCallback owner, int mode) {
      super();
      this.mode = mode;
      this.owner = owner;
    }
    
    @Override
    public final void run() {
      switch (mode) {
          case 0:
              BlackPantherActivity activity = owner.activity;
              if (activity.moviesProgress < 50) {
                  ++activity.moviesProgress;
                  activity.moviesProgressBar.setProgress(activity.moviesProgress);
                  owner.activity.moviesHandler.postDelayed(this, 20L);
              }
             break;
           default:
              activity = owner.activity;
              int progress = activity.moviesProgress;
              if (progress < 100) {
                  activity = owner.activity;
                  ++activity.moviesProgress;
                  owner.activity.moviesProgressBar.setProgress(owner.activity.moviesProgress);

                  activity = owner.activity;
                  // The hide happens on the step that reaches 99, one step before 100. The next
                  // step still runs and sets 100 on the hidden bar, and the run that sees 100
                  // posts nothing more.
                  if (activity.moviesProgress == 99) {
                      activity.findViewById(R.id.total_movies).setVisibility(View.GONE);
                      owner.activity.moviesProgressBar.setVisibility(View.GONE);
                  }

                  owner.activity.moviesHandler.postDelayed(this, 10L);
              }
      }
       
    }
  }
