/*
 * Animates the series progress bar of OneUIActivity for LoadResultCallback, using the activity's
 * playProgress counter, playProgressBar and playHandler. Each run raises the shared counter by one
 * and reposts itself. LoadResultCallback zeroes the counter and posts mode 0 in onStart, then
 * posts a finishing-mode instance when a load succeeds.
 */
package app.movie.listener;

import android.view.View;

import mellelor.universal.R;
import mellelor.universal.activity.ui.OneUIActivity;

public final class PlayProgressTicker implements Runnable {
   public final int mode;
   public final LoadResultCallback owner;

   public PlayProgressTicker(LoadResultCallback owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   // Mode 0 fills the bar up to 50 while loading; any other mode finishes it and hides it at 99.
   @Override
   public final void run() {
      switch(this.mode) {
      case 0: {
         OneUIActivity activity = owner.activity;
         int progress = activity.playProgress;
         if (progress < 50) {
            activity.playProgress = progress + 1;
            activity.playProgressBar.setProgress(owner.activity.playProgress);
            // Starting from 0, this takes 50 runs at 20 ms each, about one second. The loop stops
            // once the counter is 50 or more.
            owner.activity.playHandler.postDelayed(this, 20L);
         }
         break;
      }
      default: {
         OneUIActivity activity = owner.activity;
         int progress = activity.playProgress;
         if (progress < 100) {
            activity.playProgress = progress + 1;
            owner.activity.playProgressBar.setProgress(owner.activity.playProgress);
            OneUIActivity current = owner.activity;
            // From 98, this run sets 99 and hides total_series and the bar. The next run sets 100
            // on the hidden bar and ends the reposting.
            if (current.playProgress == 99) {
               current.findViewById(R.id.total_series).setVisibility(View.GONE);
               owner.activity.playProgressBar.setVisibility(View.GONE);
            }

            owner.activity.playHandler.postDelayed(this, 10L);
         }
      }
      }

   }
}
