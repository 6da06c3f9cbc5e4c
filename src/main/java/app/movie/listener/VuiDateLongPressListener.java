/*
 * Handles long presses on the date labels of VUIActivity. Mode 0 handles the TV date, mode 1 the
 * movies date and any other value the series date. It opens the date dialog with a
 * VuiSignOutActions only when the stored date for that key is non-empty.
 */
package app.movie.listener;

import android.view.View;

import mellelor.universal.activity.ui.VUIActivity;

import dialog.DialogUtils;
import settings.AccountSettings;

public final class VuiDateLongPressListener implements View.OnLongClickListener {
   public final int mode;
   public final VUIActivity activity;

   public VuiDateLongPressListener(VUIActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final boolean onLongClick(View view) {
      switch(this.mode) {
      case 0: {
         AccountSettings settings = activity.settings;
         if (!settings.getDate("date_tv").isEmpty()) {
            DialogUtils.showDateDialog(activity, "date_tv", new VuiSignOutActions(activity, 0));
         }

         // Returning false leaves the long press unconsumed, so the view's ordinary click handling
         // may still run.
         return false;
      }
      case 1: {
         AccountSettings settings = activity.settings;
         if (!settings.getDate("date_movies").isEmpty()) {
            DialogUtils.showDateDialog(activity, "date_movies", new VuiSignOutActions(activity, 1));
         }

         return false;
      }
      default: {
         AccountSettings settings = activity.settings;
         if (!settings.getDate("date_series").isEmpty()) {
            // Series passes mode 3 because in VuiSignOutActions mode 3 refreshes series, while
            // mode 2 refreshes movies.
            DialogUtils.showDateDialog(activity, "date_series", new VuiSignOutActions(activity, 3));
         }

         return false;
      }
      }
   }
}
