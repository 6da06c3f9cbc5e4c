/*
 * Animates the series progress bar of BlackPantherActivity by reposting itself on the activity's
 * seriesHandler and raising the shared seriesProgress field by one on each run. The owner callback
 * is only used to reach its activity. The counter, bar and handler are all activity fields, so the
 * counter must be below 50 for a mode-0 loop to advance at all.
 */
package app.movie.listener;

import android.view.View;
import mellelor.universal.R;
import mellelor.universal.activity.ui.BlackPantherActivity;

public final class PantherProgressTicker implements Runnable {
   public final int mode;
   public final BlackPantherLoadCallback owner;

   public PantherProgressTicker(BlackPantherLoadCallback owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   // Mode 0 fills the bar up to 50 while loading; any other mode finishes it and hides it at 99.
   @Override
   public final void run() {
      switch(this.mode) {
      case 0: {
         BlackPantherActivity activity = owner.activity;
         int progress = activity.seriesProgress;
         if (progress < 50) {
            activity.seriesProgress = progress + 1;
            activity.seriesProgressBar.setProgress(owner.activity.seriesProgress);
            // From 0, 50 runs at 20 ms each take about one second. Reaching 50 ends this loop, and
            // a finishing-mode instance continues from that value.
            owner.activity.seriesHandler.postDelayed(this, 20L);
         }
         break;
      }
      default: {
         BlackPantherActivity activity = owner.activity;
         int progress = activity.seriesProgress;
         if (progress < 100) {
            activity.seriesProgress = progress + 1;
            owner.activity.seriesProgressBar.setProgress(owner.activity.seriesProgress);
            BlackPantherActivity current = owner.activity;
            // From 98, this run sets 99 and hides total_series and the bar. The next run sets 100
            // on the hidden bar and stops posting.
            if (current.seriesProgress == 99) {
               current.findViewById(R.id.total_series).setVisibility(View.GONE);
               owner.activity.seriesProgressBar.setVisibility(View.GONE);
            }

            owner.activity.seriesHandler.postDelayed(this, 10L);
         }
      }
      }

   }
}
