/*
 * Handles long presses on the date labels of BlackPantherActivity. Mode 0 is the TV date, mode 1
 * the movies date, and any other value the series date. When the stored date for that key is
 * non-empty, it opens the date dialog with a SignOutActions of mode 0, 1 or 2. Those modes refresh
 * live, movies and series respectively.
 */
package app.movie.listener;

import android.view.View;

import mellelor.universal.activity.ui.BlackPantherActivity;

import dialog.DialogUtils;
import settings.AccountSettings;

public final class DateLongPressListener implements View.OnLongClickListener {
   public final int mode;
   public final BlackPantherActivity activity;

   public DateLongPressListener(BlackPantherActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final boolean onLongClick(View view) {
      switch(this.mode) {
      case 0: {
         AccountSettings settings = activity.settings;
         if (!settings.getDate("date_tv").isEmpty()) {
            DialogUtils.showDateDialog(activity, "date_tv", new SignOutActions(activity, 0));
         }

         // Returning false reports the long press as not consumed, so the view's ordinary click
         // handling may still run afterwards.
         return false;
      }
      case 1: {
         AccountSettings settings = activity.settings;
         if (!settings.getDate("date_movies").isEmpty()) {
            DialogUtils.showDateDialog(activity, "date_movies", new SignOutActions(activity, 1));
         }

         return false;
      }
      default: {
         AccountSettings settings = activity.settings;
         if (!settings.getDate("date_series").isEmpty()) {
            DialogUtils.showDateDialog(activity, "date_series", new SignOutActions(activity, 2));
         }

         return false;
      }
      }
   }
}
