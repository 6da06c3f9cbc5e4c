/*
 * Drives the loading display for one data request on VUIActivity; mode 0 handles the series
 * section and every other mode the TV section. onStart shows the dialog and overlays, resets the
 * section counter to 0 and posts a slow progress task. onResult dismisses the dialog; on result
 * "1" it posts the fast task and marks the date key loaded, and otherwise it clears the date and
 * hides the bar. The posted tasks get this callback as owner and change the activity's counter and
 * bar through its activity field.
 */
package app.movie.listener;

import android.view.View;
import android.widget.Toast;

import api.ApiResultCallback;
import mellelor.universal.R;
import mellelor.universal.activity.ui.VUIActivity;
import settings.AccountSettings;
import toast.ToastUtils;

public final class VuiLoadCallback implements ApiResultCallback {
    
    public final int mode;
    public final VUIActivity activity;
    
    public VuiLoadCallback(VUIActivity activity, int mode) {
      super();
      this.mode = mode;
      this.activity = activity;
    }
    
    @Override
    public final void onResult(String resultCode, String message) {
       switch (mode) {
           case 0:
               // The dialog is dismissed before the isFinishing check, so it closes even when the
               // rest of the handling is skipped.
               activity.progressDialog.dismiss();
               if (!activity.isFinishing()) {
                   // resultCode must be non-null since equals is called on it; "1" is success, "3"
                   // shows the message argument through ToastUtils, and any other code shows the
                   // interner_error string.
                   if((resultCode).equals("1")) {
                       // The series bar is not set here before the fast task is posted; the task's
                       // first run sets it from seriesProgress, one step higher.
                       activity.seriesHandler.postDelayed(new VuiSeriesProgressTask(this, 1), 10L);

                       AccountSettings session = activity.sessionManager;
                       session.markLoaded("date_series");
                       // getDate is read after markLoaded, so the emptiness flag reflects the new
                       // state; refreshDateSection gets false here and true on the failure path.
                       activity.refreshDateSection(session.getDate("date_series").isEmpty(), "date_series", false);
                       Toast.makeText(activity, activity.getString(R.string.data_update_success), Toast.LENGTH_SHORT).show();
                   } else {
                       AccountSettings session = activity.sessionManager;
                       session.clearDate("date_series");
                       activity.refreshDateSection(session.getDate("date_series").isEmpty(), "date_series", true);
                       // Only the bar is hidden on failure; the orange_shad overlay keeps the
                       // visibility onStart gave it.
                       activity.seriesProgressBar.setVisibility(View.GONE);

                       if((resultCode).equals("3")) {
                           ToastUtils.show(activity, message, Toast.LENGTH_SHORT);
                       } else {
                          Toast.makeText(activity, activity.getString(R.string.interner_error), Toast.LENGTH_SHORT).show();
                       }
                   }
               }
               break;
           default:
               activity.progressDialog.dismiss();

               if (!activity.isFinishing()) {
                   if((resultCode).equals("1")) {
                       // The TV bar is synced to tvProgress first, so it shows the value the slow
                       // phase reached before the fast task continues; from 50 that is 50 more
                       // steps of 10 ms.
                       activity.tvProgressBar.setProgress(activity.tvProgress);
                       activity.tvHandler.postDelayed(new VuiTvDelayedProgressTask(this, 1), 10L);

                       AccountSettings session = activity.sessionManager;
                       session.markLoaded("date_tv");
                       activity.refreshDateSection(session.getDate("date_tv").isEmpty(), "date_tv", false);
                       Toast.makeText(activity, activity.getString(R.string.data_update_success), Toast.LENGTH_SHORT).show();
                   } else {
                       AccountSettings session = activity.sessionManager;
                       session.clearDate("date_tv");
                       activity.refreshDateSection(session.getDate("date_tv").isEmpty(), "date_tv", true);
                       activity.tvProgressBar.setVisibility(View.GONE);

                       if((resultCode).equals("3")) {
                           ToastUtils.show(activity, message, Toast.LENGTH_SHORT);
                       } else {
                           Toast.makeText(activity, activity.getString(R.string.interner_error), Toast.LENGTH_SHORT).show();
                       }
                   }
               }
       }
    }
    
    @Override
    public final void onStart() {
       switch (mode) {
           case 0:
               activity.progressDialog.show();
               activity.findViewById(R.id.orange_shad).setVisibility(View.VISIBLE);
               activity.seriesProgressBar.setVisibility(View.VISIBLE);
               // The counter and bar are reset before the 20 ms post, so each request starts the
               // fill at 0.
               activity.seriesProgress = 0;
               activity.seriesProgressBar.setProgress(0);
               activity.seriesHandler.postDelayed(new VuiSeriesProgressTask(this, 0), 20L);
               break;
           default:
               activity.progressDialog.show();
               activity.findViewById(R.id.pink_shad).setVisibility(View.VISIBLE);
               activity.findViewById(R.id.blue_tv_shad).setVisibility(View.VISIBLE);
               activity.findViewById(R.id.purple_shad).setVisibility(View.VISIBLE);
               activity.findViewById(R.id.cyan_shad).setVisibility(View.VISIBLE);
               activity.tvProgressBar.setVisibility(View.VISIBLE);
               activity.tvProgress = 0;
               activity.tvProgressBar.setProgress(0);
               activity.tvHandler.postDelayed(new VuiTvDelayedProgressTask(this, 0), 20L);
       }
    }
  }
