/*
 * Animates the backup progress bar of a OneUIActivity by reposting itself on the activity's
 * backupHandler and raising the shared backupProgress field by one on each run. The owner callback
 * is only used to reach its activity. The counter, bar and handler are all activity fields, so a
 * mode-0 loop started with the counter already at 50 or more stops on its first run.
 */
package app.movie.listener;

import android.view.View;
import mellelor.universal.R;
import mellelor.universal.activity.ui.OneUIActivity;

public final class BackupProgressTicker implements Runnable {
   public final int mode;
   public final OneUiMoviesCallback owner;

   public BackupProgressTicker(OneUiMoviesCallback owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   // Mode 0 fills the bar up to 50 while loading; any other mode finishes it and hides it at 99.
   @Override
   public final void run() {
      switch(this.mode) {
      case 0: {
         OneUIActivity activity = owner.activity;
         int progress = activity.backupProgress;
         if (progress < 50) {
            activity.backupProgress = progress + 1;
            owner.activity.backupProgressBar.setProgress(owner.activity.backupProgress);
            // The loop continues by reposting itself. Starting from 0, it takes 50 runs at 20 ms
            // each, about one second, to reach 50 and stop.
            owner.activity.backupHandler.postDelayed(this, 20L);
         }
         break;
      }
      default: {
         OneUIActivity activity = owner.activity;
         int progress = activity.backupProgress;
         if (progress < 100) {
            activity.backupProgress = progress + 1;
            owner.activity.backupProgressBar.setProgress(owner.activity.backupProgress);
            OneUIActivity current = owner.activity;
            // The bar is hidden at 99, not 100. From 98, this run sets 99 and hides the views. The
            // next run sets 100 on the hidden bar and stops posting.
            if (current.backupProgress == 99) {
               current.findViewById(R.id.total_movies).setVisibility(View.GONE);
               owner.activity.backupProgressBar.setVisibility(View.GONE);
            }

            owner.activity.backupHandler.postDelayed(this, 10L);
         }
      }
      }

   }
}
