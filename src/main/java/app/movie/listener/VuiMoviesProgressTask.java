/*
 * Steps the VUIActivity movies bar for a VuiMoviesLoadCallback. Mode 0 adds one to the shared
 * moviesProgress every 20 ms until 50, and any other mode adds one every 10 ms until 100. The
 * counter lives on the activity, so the fast phase continues from wherever the slow phase stopped.
 * At 99 the fast phase hides blue_movie_shad and the bar.
 */
package app.movie.listener;

import android.view.View;

import mellelor.universal.R;
import mellelor.universal.activity.ui.VUIActivity;

public final class VuiMoviesProgressTask implements Runnable {
    
    public final int mode;
    public final VuiMoviesLoadCallback owner;
    
    public VuiMoviesProgressTask(VuiMoviesLoadCallback owner, int mode) {
      super();
      this.mode = mode;
      this.owner = owner;
    }
    
    @Override
    public final void run() {
       switch (mode) {
           case 0:
               if (owner.activity.moviesProgress < 50) {
                   VUIActivity target = owner.activity;
                   VUIActivity source = owner.activity;
                   ++source.moviesProgress;
                   target.moviesProgress = source.moviesProgress;
                   owner.activity.moviesProgressBar.setProgress(owner.activity.moviesProgress);
                   owner.activity.moviesHandler.postDelayed((Runnable)this, 20L);
               }
               break;
           default:
               VUIActivity activity = owner.activity;
               int progress = activity.moviesProgress;
               // The run that finds 100 neither increments nor posts, which ends the chain; a fast
               // phase started at 50 therefore runs 51 times.
               if (progress < 100) {
                   activity = owner.activity;
                   ++activity.moviesProgress;
                   owner.activity.moviesProgressBar.setProgress(owner.activity.moviesProgress);

                   activity = owner.activity;
                   if (activity.moviesProgress == 99) {
                       activity.findViewById(R.id.blue_movie_shad).setVisibility(View.GONE);
                       owner.activity.moviesProgressBar.setVisibility(View.GONE);
                   }

                   owner.activity.moviesHandler.postDelayed(this, 10L);
               }
       }
    }
  }
