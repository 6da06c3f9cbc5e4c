package app.movie.listener;

import android.view.View;

import dialog.DialogUtils;
import mellelor.universal.activity.ui.GlossyActivity;

/**
 * Long press on a Glossy home tile (mode 0 live TV, 1 movies, any other value series): when the
 * section was loaded, the dialog offers to load it again, through the same DialogClickListener
 * kinds as the date cards (2, 3, 4). Returns false, so the press is not consumed.
 */
public final class LongClickListener implements View.OnLongClickListener {

    public final int mode;
    public final GlossyActivity activity;

    public LongClickListener(GlossyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        switch (mode) {
            case 0:
                // A section with no stored date, one never loaded, gets no dialog on a long press.
                if (!activity.session.getDate("date_tv").isEmpty()) {
                    // Each section's date key must pair with its DialogClickListener kind, or the
                    // wrong section reloads.
                    DialogUtils.showDateDialog(activity, "date_tv", new DialogClickListener(activity, 2));
                }
                break;
            case 1:
                if (!activity.session.getDate("date_movies").isEmpty()) {
                    DialogUtils.showDateDialog(activity, "date_movies", new DialogClickListener(activity, 3));
                }
                break;
            default:
                if (!activity.session.getDate("date_series").isEmpty()) {
                    DialogUtils.showDateDialog(activity, "date_series", new DialogClickListener(activity, 4));
                }
                break;
        }
        // Returning false leaves the press unconsumed, so a click can still follow the long press.
        return false;
    }
}
