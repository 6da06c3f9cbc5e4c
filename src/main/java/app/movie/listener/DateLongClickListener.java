/*
 * Handles long presses on the date labels of MovieUIActivity. The kind given at construction picks
 * which stored date is checked, and a date dialog opens only when that date is not empty.
 */
package app.movie.listener;

import android.view.View;

import dialog.DialogUtils;
import mellelor.universal.activity.ui.MovieUIActivity;

public final class DateLongClickListener implements View.OnLongClickListener {

    public final int kind;
    public final MovieUIActivity activity;
    public DateLongClickListener(MovieUIActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Kind 0 checks date_tv and passes a DateClickListener of kind 2, kind 1 checks
        // date_movies with kind 4, and any other value checks date_series with kind 3. An empty
        // stored date shows nothing.
        switch (this.kind) {
            case 0: // date_tv 길게 클릭 → 갱신 확인
                if (!activity.accountSettings.getDate("date_tv").isEmpty()) {
                    DialogUtils.showDateDialog(activity, "date_tv",
                            new DateClickListener(activity, 2));
                }
                break;
            case 1: // date_movies 길게 클릭 → 갱신 확인
                if (!activity.accountSettings.getDate("date_movies").isEmpty()) {
                    DialogUtils.showDateDialog(activity, "date_tv",
                            new DateClickListener(activity, 4));
                }
                break;
            default: // date_series 길게 클릭 → 갱신 확인
                if (!activity.accountSettings.getDate("date_series").isEmpty()) {
                    DialogUtils.showDateDialog(activity, "date_tv",
                            new DateClickListener(activity, 3));
                }
                break;
        }
        // Returning false leaves the long press unconsumed, so a click listener on the same view
        // can still fire when the finger lifts.
        return false;
    }
}
