/*
 * Steps the VUIActivity series bar for a VuiLoadCallback, using the activity's shared
 * seriesProgress counter and seriesHandler. Mode 0 adds one every 20 ms up to 50. Any other mode
 * adds one every 10 ms up to 100 and hides orange_shad and the bar when the counter reaches 99.
 */
package app.movie.listener;

import android.view.View;

import mellelor.universal.R;
import mellelor.universal.activity.ui.VUIActivity;

public final class VuiSeriesProgressTask implements Runnable {
    
    public final int mode;
    public final VuiLoadCallback owner;
    
    public VuiSeriesProgressTask(VuiLoadCallback owner, int mode) {
      super();
      this.mode = mode;
      this.owner = owner;
    }
    
    @Override
    public final void run() {
      switch (mode) {
         case 0:
            // The slow phase ends at 50; the fast phase is started by onResult when the result
            // is "1".
            if (owner.activity.seriesProgress < 50) {
               VUIActivity target = owner.activity;
               VUIActivity source = owner.activity;
               ++source.seriesProgress;
               target.seriesProgress = source.seriesProgress;

              owner.activity.seriesProgressBar.setProgress(owner.activity.seriesProgress);
              owner.activity.seriesHandler.postDelayed((Runnable)this, 20L);
            }
            break;
         default:
            VUIActivity activity = owner.activity;
            int progress = activity.seriesProgress;
            // Since the counter is shared, this phase continues from the slow phase's value. If
            // onResult comes before 50, both tasks post on seriesHandler and each run adds one to
            // the same counter.
            if (progress < 100) {
               activity = owner.activity;
               ++activity.seriesProgress;
               owner.activity.seriesProgressBar.setProgress(owner.activity.seriesProgress);

               activity = owner.activity;
               if (activity.seriesProgress == 99) {
                   activity.findViewById(R.id.orange_shad).setVisibility(View.GONE);
                   owner.activity.seriesProgressBar.setVisibility(View.GONE);
               }

               owner.activity.seriesHandler.postDelayed(this, 10L);
            }
      }
    }
  }
