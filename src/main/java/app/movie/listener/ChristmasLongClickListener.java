/*
 * Opens a date dialog for one section of ChristmasUIActivity on long press: mode 0 uses the
 * date_tv key, mode 1 date_movies, and every other value date_series. The dialog gets a
 * ChristmasSessionCallback whose mode loads the matching section: 2 for TV, 1 for movies and 0 for
 * series.
 */
package app.movie.listener;

import android.view.View;

import dialog.DialogUtils;
import mellelor.universal.activity.ui.ChristmasUIActivity;
import settings.AccountSettings;

public final class ChristmasLongClickListener implements View.OnLongClickListener {
    
    public final int mode;
    public final ChristmasUIActivity activity;
    
    public ChristmasLongClickListener(ChristmasUIActivity activity, int mode) {
      super();
      this.mode = mode;
      this.activity = activity;
    }
    
    @Override public boolean onLongClick( View it) {
       switch (mode) {
           case 0:
               AccountSettings session = activity.sessionManager;
               // No dialog is shown when the stored date for the key is empty.
               if (!session.getDate("date_tv").isEmpty()) {
                   DialogUtils.showDateDialog(activity, "date_tv", new ChristmasSessionCallback(activity, 2));
               }
               break;
           case 1:
               AccountSettings moviesSession = activity.sessionManager;
               if (!moviesSession.getDate("date_movies").isEmpty()) {
                   DialogUtils.showDateDialog(activity, "date_movies", new ChristmasSessionCallback(activity, 1));
               }
               break;
           default:
               AccountSettings seriesSession = activity.sessionManager;
               if (!seriesSession.getDate("date_series").isEmpty()) {
                   DialogUtils.showDateDialog(activity, "date_series", new ChristmasSessionCallback(activity, 0));
               }
       }
      // Returning false reports the long press to the view system as not consumed.
      return false;
    }
  }
