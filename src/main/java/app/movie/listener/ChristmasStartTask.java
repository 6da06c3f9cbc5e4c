/*
 * Runnable that calls updateSnowfall in mode 0 or DialogUtils.showDefaultDialog in any other mode
 * on ChristmasUIActivity. Both branches do nothing once the activity is finishing, so a run that
 * arrives after finish() leaves the activity alone.
 */
package app.movie.listener;

import dialog.DialogUtils;
import mellelor.universal.activity.ui.ChristmasUIActivity;

public final class ChristmasStartTask implements Runnable {
    
    public final int mode;
    public final ChristmasUIActivity activity;
    
    public ChristmasStartTask(ChristmasUIActivity activity, int mode) {
      super();
      this.mode = mode;
      this.activity = activity;
    }
    
    @Override
    public final void run() {
       switch (mode) {
           case 0:
               if (!activity.isFinishing()) {
                   activity.updateSnowfall();
               }
               break;
           default:
               if (!activity.isFinishing()) {
                   DialogUtils.showDefaultDialog(activity);
               }
       }
    }
  }
