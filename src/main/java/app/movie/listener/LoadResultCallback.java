/*
 * Drives one API load for a section of OneUIActivity. Mode 0 handles the series section through
 * playProgress and PlayProgressTicker; any other mode handles TV through tvProgress and
 * TvProgressTicker. onStart shows the dialog, reveals the section's views, zeroes the counter and
 * posts a mode-0 ticker that climbs to 50. onResult dismisses the dialog. On success it posts a
 * mode-1 ticker that continues from the current counter to 100, marks the date loaded and shows a
 * toast; on failure it clears the date and hides the bar. The tickers reach the activity through
 * this object's activity field.
 */
package app.movie.listener;

import android.view.View;
import android.widget.Toast;

import mellelor.universal.R;
import mellelor.universal.activity.ui.OneUIActivity;

import api.ApiResultCallback;
import settings.AccountSettings;
import toast.ToastUtils;

public final class LoadResultCallback implements ApiResultCallback {
   public final int mode;
   public final OneUIActivity activity;

   public LoadResultCallback(OneUIActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onResult(String status, String message) {
      switch(this.mode) {
      case 0:
         // The dialog is dismissed before the isFinishing check, so it always closes. Only the UI
         // and settings updates are skipped on a finishing activity.
         activity.dialog.dismiss();
         if (!activity.isFinishing()) {
            // If the loading ticker has not yet reached 50, both tickers step playProgress on the
            // same handler until the loading one stops at 50.
            if (status.equals("1")) {
               activity.playHandler.postDelayed(new PlayProgressTicker(this, 1), 10L);
               AccountSettings settings = activity.settings;
               settings.markLoaded("date_series");
               activity.setSectionState(activity.settings.getDate("date_series").isEmpty(), "date_series", false);
               Toast.makeText(activity, activity.getString(2131951657), Toast.LENGTH_SHORT).show();
            } else {
               AccountSettings settings = activity.settings;
               settings.clearDate("date_series");
               activity.setSectionState(activity.settings.getDate("date_series").isEmpty(), "date_series", true);
               activity.playProgressBar.setVisibility(View.GONE);
               // Status "3" shows the server message as is through ToastUtils. Any other failure
               // shows a fixed string resource.
               if (status.equals("3")) {
                  ToastUtils.show(activity, message, Toast.LENGTH_SHORT);
               } else {
                  Toast.makeText(activity, activity.getString(2131951796), Toast.LENGTH_SHORT).show();
               }
            }
         }
         break;
      default:
         activity.dialog.dismiss();
         if (!activity.isFinishing()) {
            if (status.equals("1")) {
               // Only the TV branch pushes the current counter to the bar before posting. The
               // series branch leaves the bar at whatever its last tick set.
               activity.tvProgressBar.setProgress(activity.tvProgress);
               activity.tvHandler.postDelayed(new TvProgressTicker(this, 1), 10L);
               AccountSettings settings = activity.settings;
               settings.markLoaded("date_tv");
               activity.setSectionState(activity.settings.getDate("date_tv").isEmpty(), "date_tv", false);
               Toast.makeText(activity, activity.getString(2131951657), Toast.LENGTH_SHORT).show();
            } else {
               AccountSettings settings = activity.settings;
               settings.clearDate("date_tv");
               // The flag is true here and false on success. In both branches, emptiness is
               // checked after the date has been changed.
               activity.setSectionState(activity.settings.getDate("date_tv").isEmpty(), "date_tv", true);
               activity.tvProgressBar.setVisibility(View.GONE);
               if (status.equals("3")) {
                  ToastUtils.show(activity, message, Toast.LENGTH_SHORT);
               } else {
                  Toast.makeText(activity, activity.getString(2131951796), Toast.LENGTH_SHORT).show();
               }
            }
         }
      }

   }

   @Override
   public final void onStart() {
      switch(this.mode) {
      case 0: {
         activity.dialog.show();
         activity.findViewById(R.id.total_series).setVisibility(View.VISIBLE);
         activity.playProgressBar.setVisibility(View.VISIBLE);
         // The counter is zeroed before the ticker is posted. A counter left at 50 or more by an
         // earlier load would otherwise make the loading ticker stop on its first run.
         activity.playProgress = 0;
         activity.playProgressBar.setProgress(0);
         activity.playHandler.postDelayed(new PlayProgressTicker(this, 0), 20L);
         break;
      }
      default: {
         activity.dialog.show();
         // The TV section shows the same four views that TvProgressTicker hides again at 99, plus
         // the bar.
         activity.findViewById(R.id.total_tv).setVisibility(View.VISIBLE);
         activity.findViewById(R.id.new_tv).setVisibility(View.VISIBLE);
         activity.findViewById(R.id.tv_movies).setVisibility(View.VISIBLE);
         activity.findViewById(R.id.date_tv).setVisibility(View.VISIBLE);
         activity.tvProgressBar.setVisibility(View.VISIBLE);
         activity.tvProgress = 0;
         activity.tvProgressBar.setProgress(0);
         activity.tvHandler.postDelayed(new TvProgressTicker(this, 0), 20L);
      }
      }

   }
}
