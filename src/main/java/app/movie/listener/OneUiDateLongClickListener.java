/*
 * Long-press handler for the date labels of OneUIActivity. The kind picks which stored date is
 * checked, and if that date is not empty a date dialog opens with an OneUiActionHandler whose kind
 * decides what that handler reloads.
 */
package app.movie.listener;

import android.view.View;

import dialog.DialogUtils;
import mellelor.universal.activity.ui.OneUIActivity;

public final class OneUiDateLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final OneUIActivity activity;
    public OneUiDateLongClickListener(OneUIActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Kind 0 uses date_tv with handler kind 7, a full reload. Kind 1 uses date_movies with
        // kind 1, a movies reload, and any other kind uses date_series with kind 0, a series
        // reload.
        switch (this.kind) {
            case 0: // date_tv 길게 클릭 → 갱신 확인
                if (!activity.accountSettings.getDate("date_tv").isEmpty()) {
                    DialogUtils.showDateDialog(activity, "date_tv",
                            new OneUiActionHandler(activity, 7));
                }
                break;
            case 1: // date_movies 길게 클릭 → 갱신 확인
                if (!activity.accountSettings.getDate("date_movies").isEmpty()) {
                    DialogUtils.showDateDialog(activity, "date_tv",
                            new OneUiActionHandler(activity, 1));
                }
                break;
            default: // date_series 길게 클릭 → 갱신 확인
                if (!activity.accountSettings.getDate("date_series").isEmpty()) {
                    DialogUtils.showDateDialog(activity, "date_tv",
                            new OneUiActionHandler(activity, 0));
                }
                break;
        }
        // Returning false leaves the long press unconsumed, so a normal click on the view can
        // still follow.
        return false;
    }
}
