package app.listeners;

import android.view.View;

import mellelor.universal.activity.FilterActivity;

/**
 * Buttons of FilterActivity: 0 the back button closes the screen, 1 the filter name shows or
 * hides the category list.
 */
public final class FilterClickListener implements View.OnClickListener {

    public final int kind;
    public final FilterActivity activity;

    public FilterClickListener(FilterActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Kind 0 closes the screen; every other kind toggles the category list, so a second tap on
        // the filter name hides what the first showed.
        switch (kind) {
            case 0:
                activity.finish();
                return;
            default:
                activity.filterRecycler.setVisibility(activity.filterRecycler.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }
}
