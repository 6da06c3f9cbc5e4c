/*
 * Performs one deferred step from PlaylistActivity, chosen by mode. Mode 0 starts
 * PlaylistLiveTvActivity, mode 1 PlaylistMovieActivity and mode 2 MultipleScreenActivity. Any
 * other value shows the default dialog.
 */
package app.movie.listener;

import android.content.Intent;

import mellelor.universal.activity.MultipleScreenActivity;
import mellelor.universal.activity.PlaylistLiveTvActivity;
import mellelor.universal.activity.PlaylistMovieActivity;
import mellelor.universal.activity.ui.PlaylistActivity;

import dialog.DialogUtils;

public final class PlaylistNavigator implements Runnable {
   public final int mode;
   public final PlaylistActivity activity;

   public PlaylistNavigator(PlaylistActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void run() {
      switch(this.mode) {
      case 0: {
         activity.startActivity(new Intent(activity, PlaylistLiveTvActivity.class));
         break;
      }
      case 1: {
         activity.startActivity(new Intent(activity, PlaylistMovieActivity.class));
         break;
      }
      case 2: {
         activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
         break;
      }
      default: {
         // The activity launches run unconditionally. The dialog, however, is shown only while the
         // activity is not finishing, so a late run on a closing screen opens no dialog.
         if (!activity.isFinishing()) {
            DialogUtils.showDefaultDialog(activity);
         }
      }
      }

   }
}
