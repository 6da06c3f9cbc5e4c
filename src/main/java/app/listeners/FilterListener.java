package app.listeners;

import adapters.OnItemClickListener;
import mellelor.universal.activity.FilterActivity;

/**
 * The category list of FilterActivity (kind 1): a tap on another category selects it.
 */
public final class FilterListener implements OnItemClickListener {

    public final int kind;
    public final FilterActivity activity;

    public FilterListener(FilterActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // A tap on the category already selected does nothing, so its list is not loaded again.
        if (position != activity.currentFilter) {
            activity.selectFilter(position);
        }
    }
}
