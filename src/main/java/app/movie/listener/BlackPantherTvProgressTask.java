/*
 * Steps the TV progress bar of BlackPantherActivity for a BlackPantherLoadCallback, whose activity
 * field gives access to the shared tvProgress counter, bar and handler. Mode 0 is the slow phase
 * posted by onStart, and mode 1 is the fast phase posted by onResult on success. Each run
 * reschedules itself on tvHandler until its limit is reached.
 */
package app.movie.listener;

import android.view.View;

import mellelor.universal.R;
import mellelor.universal.activity.ui.BlackPantherActivity;

public final class BlackPantherTvProgressTask implements Runnable {
    
    public final int mode;
    public final BlackPantherLoadCallback owner;
    
    public BlackPantherTvProgressTask(BlackPantherLoadCallback owner, int mode) {
      super();
      this.mode = mode;
      this.owner = owner;
    }
    
    @Override
    public final void run() {
      switch (mode) {
          case 0:
             // Counting from the 0 set in onStart, 50 runs at 20 ms take about one second. After
             // that the task stops posting, and the bar holds at 50 until the fast phase begins.
             if (owner.activity.tvProgress < 50) {
                 BlackPantherActivity target = owner.activity;
                 BlackPantherActivity source = owner.activity;
                 ++source.tvProgress;
                 target.tvProgress = source.tvProgress;
                 owner.activity.tvProgressBar.setProgress(owner.activity.tvProgress);
                 owner.activity.tvHandler.postDelayed((Runnable)this, 20L);
             }
             break;
          default:
              BlackPantherActivity activity = owner.activity;
              int progress = activity.tvProgress;
              if (progress < 100) {
                  activity = owner.activity;
                  ++activity.tvProgress;
                  owner.activity.tvProgressBar.setProgress(owner.activity.tvProgress);

                  activity = owner.activity;
                  // Equality with 99 is checked after the increment, so the four overlays and the
                  // bar are hidden on the step from 98 to 99.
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
