/*
 * Drives the loading display for one data request on BlackPantherActivity. onStart resets the
 * section's counter and bar to zero and posts a slow ticker on the section's handler. onResult
 * dismisses the dialog, then either posts a fast ticker and marks the date key loaded, or clears
 * the date and hides the bar. The counter, bar and handler live on the activity and are shared
 * with the posted tickers, so onStart must run before onResult for the fill to start from zero.
 */
package app.movie.listener;

import android.view.View;
import android.widget.Toast;

import api.ApiResultCallback;
import mellelor.universal.R;
import mellelor.universal.activity.ui.BlackPantherActivity;
import settings.AccountSettings;
import toast.ToastUtils;

/**
 * Load callback for the series (mode 0) and TV (any other mode) sections; onStart shows the
 * overlays and starts a slow fill, and onResult either finishes the fill or hides the bar.
 */
public final class BlackPantherLoadCallback implements ApiResultCallback {
    
    public final int mode;
    public final BlackPantherActivity activity;
    
    public BlackPantherLoadCallback(BlackPantherActivity activity, int mode) {
      super();
      this.mode = mode;
      this.activity = activity;
    }
    
    @Override
    public final void onResult(String resultCode, String message) {
       switch (mode) {
           case 0:
             // The dialog is dismissed before the isFinishing check, so it closes even when the
             // activity is already finishing; only the rest of the handling is skipped then.
             activity.progressDialog.dismiss();
             if (!activity.isFinishing()) {
               // resultCode must be non-null because equals is called on it; "1" takes the success
               // branch, "3" shows the message argument through ToastUtils, and any other code
               // shows the interner_error string.
               if ((resultCode).equals("1")) {
                 // The fast ticker in mode 1 continues from wherever the slow fill from
                 // onStart stopped, at most 50, up to 100.
                 activity.seriesHandler.postDelayed(new PantherProgressTicker(this, 1), 10L);
           
                 AccountSettings session = activity.sessionManager;
                 // markLoaded runs before getDate is read back, so the emptiness passed to
                 // updateDateState reflects the value just written; the last argument is false on
                 // success and true on failure.
                 session.markLoaded("date_series");
                 activity.updateDateState(session.getDate("date_series").isEmpty(), "date_series", false);
                Toast.makeText(activity, activity.getString(R.string.data_update_success), Toast.LENGTH_SHORT).show();
               } else {
                 AccountSettings session = activity.sessionManager;
                 // On failure the stored date is cleared and the section refreshed with true, and
                 // the bar is hidden at once, so its overlay is left as onStart set it.
                 session.clearDate("date_series");
                 activity.updateDateState(session.getDate("date_series").isEmpty(), "date_series", true);
                 activity.seriesProgressBar.setVisibility(View.GONE);
                 if ((resultCode).equals("3")) {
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
                   if ((resultCode).equals("1")) {
                       // Unlike the series branch, the bar is first set to the shared tvProgress,
                       // and the mode 1 task continues from that value; after a slow fill that
                       // stopped at 50, it needs 50 more steps of 10 ms, about half a second, to
                       // reach 100.
                       activity.tvProgressBar.setProgress(activity.tvProgress);
                       activity.tvHandler.postDelayed(new BlackPantherTvProgressTask(this, 1), 10L);

                       AccountSettings session = activity.sessionManager;
                       session.markLoaded("date_tv");
                       activity.updateDateState(session.getDate("date_tv").isEmpty(), "date_tv", false);
                       Toast.makeText(activity, activity.getString(R.string.data_update_success), Toast.LENGTH_SHORT).show();

                   } else {
                       AccountSettings session = activity.sessionManager;
                       // The TV failure path mirrors the series one: the date is cleared, the
                       // section is refreshed with true, and the bar is hidden while the four
                       // overlays stay as onStart set them.
                       session.clearDate("date_tv");
                       activity.updateDateState(session.getDate("date_tv").isEmpty(), "date_tv", true);
                       activity.tvProgressBar.setVisibility(View.GONE);

                       if ((resultCode).equals("3")) {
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
               // Each start resets the counter and bar to 0 before the slow task is posted 20 ms
               // later, so a second request restarts the fill from zero rather than from the
               // previous value.
               activity.progressDialog.show();
               activity.findViewById(R.id.total_series).setVisibility(View.VISIBLE);
               activity.seriesProgressBar.setVisibility(View.VISIBLE);
               activity.seriesProgress = 0;
               activity.seriesProgressBar.setProgress(0);
               activity.seriesHandler.postDelayed(new PantherProgressTicker(this, 0), 20L);
               break;
           default:
               activity.progressDialog.show();
               // These are the same four overlay ids that BlackPantherTvProgressTask hides when
               // tvProgress reaches 99.
               activity.findViewById(R.id.pink_shad).setVisibility(View.VISIBLE);
               activity.findViewById(R.id.blue_tv_shad).setVisibility(View.VISIBLE);
               activity.findViewById(R.id.purple_shad).setVisibility(View.VISIBLE);
               activity.findViewById(R.id.cyan_shad).setVisibility(View.VISIBLE);
               activity.tvProgressBar.setVisibility(View.VISIBLE);
               activity.tvProgress = 0;
               activity.tvProgressBar.setProgress(0);
               activity.tvHandler.postDelayed(new BlackPantherTvProgressTask(this, 0), 20L);
               break;
       }
    }
  }
