/*
 * Animates the TV progress bar of OneUIActivity for LoadResultCallback, using the activity's
 * tvProgress counter, tvProgressBar and tvHandler. Each run raises the shared counter by one and
 * reposts itself. LoadResultCallback zeroes the counter and posts mode 0 in onStart, then posts a
 * finishing-mode instance after a successful load.
 */
package app.movie.listener;

import android.view.View;
import mellelor.universal.R;
import mellelor.universal.activity.ui.OneUIActivity;

public final class TvProgressTicker implements Runnable {
   public final int mode;
   public final LoadResultCallback owner;

   public TvProgressTicker(LoadResultCallback owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   // Mode 0 fills the bar up to 50 while loading; any other mode finishes it and hides it at 99.
   @Override
   public final void run() {
      switch(this.mode) {
      case 0: {
         OneUIActivity activity = owner.activity;
         int progress = activity.tvProgress;
         if (progress < 50) {
            activity.tvProgress = progress + 1;
            activity.tvProgressBar.setProgress(owner.activity.tvProgress);
            // Starting from 0, 50 runs at 20 ms each take about one second. The loop stops once
            // the counter is 50 or more.
            owner.activity.tvHandler.postDelayed(this, 20L);
         }
         break;
      }
      default: {
         OneUIActivity activity = owner.activity;
         int progress = activity.tvProgress;
         if (progress < 100) {
            activity.tvProgress = progress + 1;
            owner.activity.tvProgressBar.setProgress(owner.activity.tvProgress);
            OneUIActivity current = owner.activity;
            // From 98, this run sets 99 and hides the four TV views and the bar that onStart made
            // visible. The next run sets 100 on the hidden bar and stops posting.
            if (current.tvProgress == 99) {
               current.findViewById(R.id.total_tv).setVisibility(View.GONE);
               owner.activity.findViewById(R.id.new_tv).setVisibility(View.GONE);
               owner.activity.findViewById(R.id.tv_movies).setVisibility(View.GONE);
               owner.activity.findViewById(R.id.date_tv).setVisibility(View.GONE);
               owner.activity.tvProgressBar.setVisibility(View.GONE);
            }

            owner.activity.tvHandler.postDelayed(this, 10L);
         }
      }
      }

   }
}
