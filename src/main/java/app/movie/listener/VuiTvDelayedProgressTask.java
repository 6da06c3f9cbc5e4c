/*
 * Steps the VUIActivity TV bar for a VuiLoadCallback through the shared tvProgress counter,
 * tvProgressBar and tvHandler. Mode 0 is the slow phase, one step per 20 ms up to 50. Any other
 * mode is the fast phase, one step per 10 ms up to 100, which also hides the four TV overlays and
 * the bar at 99.
 */
package app.movie.listener;

import android.view.View;

import mellelor.universal.R;
import mellelor.universal.activity.ui.VUIActivity;

public final class VuiTvDelayedProgressTask implements Runnable {
    
    public final int mode;
    public final VuiLoadCallback owner;
    
    public VuiTvDelayedProgressTask(VuiLoadCallback owner, int mode) {
      super();
      this.mode = mode;
      this.owner = owner;
    }
    
    @Override
    public final void run() {

       switch (mode) {
           case 0:
               // The slow phase pauses at 50 until onResult starts the fast phase with mode 1.
               if (owner.activity.tvProgress < 50) {
                   VUIActivity target = owner.activity;
                   VUIActivity source = owner.activity;
                   ++source.tvProgress;
                   target.tvProgress = source.tvProgress;

                   owner.activity.tvProgressBar.setProgress(owner.activity.tvProgress);
                   owner.activity.tvHandler.postDelayed((Runnable)this, 20L);
               }
               break;
           default:
               VUIActivity activity = owner.activity;
               int progress = activity.tvProgress;
               // The counter is read before the increment, so the run that sees 100 ends the
               // chain; from 50 the fast phase needs 50 steps, about 0.5 s.
               if (progress < 100) {
                   activity = owner.activity;
                   ++activity.tvProgress;
                   owner.activity.tvProgressBar.setProgress(owner.activity.tvProgress);

                   activity = owner.activity;
                   // These four overlay ids are the ones VuiLoadCallback.onStart makes visible.
                   if (activity.tvProgress == 99) {
                       activity.findViewById(R.id.pink_shad).setVisibility(View.GONE);
                       owner.activity.findViewById(R.id.blue_tv_shad).setVisibility(View.GONE);
                       owner.activity.findViewById(R.id.purple_shad).setVisibility(View.GONE);
                       owner.activity.findViewById(R.id.cyan_shad).setVisibility(View.GONE);
                       owner.activity.tvProgressBar.setVisibility(View.GONE);
                   }

                   owner.activity.tvHandler.postDelayed(this, 10L);
               }
       }

    }
  }
