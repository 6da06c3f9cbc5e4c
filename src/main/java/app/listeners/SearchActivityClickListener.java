/*
 * Serves the search screen's buttons: mode 0 closes the screen with finish(), and any other mode
 * calls activity.reload().
 */
package app.listeners;

import android.view.View;

import mellelor.universal.activity.SearchActivity;

public final class SearchActivityClickListener implements View.OnClickListener {
    /**
     * Only 0 is special; every other value leads to reload.
     */
    public final int mode;
    public final SearchActivity activity;

    public SearchActivityClickListener(SearchActivity searchActivity, int i) {
        this.mode = i;
        this.activity = searchActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                return;
            default:
                activity.reload();
                return;
        }
    }
}
