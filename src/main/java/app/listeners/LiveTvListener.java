package app.listeners;

import adapters.OnItemClickListener;
import mellelor.universal.activity.LiveTvActivity;

/**
 * The category list of LiveTvActivity (kind 2): a tap on another category selects it.
 */
public final class LiveTvListener implements OnItemClickListener {

    public final int kind;
    public final LiveTvActivity activity;

    public LiveTvListener(LiveTvActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // A tap on the category already selected does nothing, so its channels are not loaded
        // again.
        if (position != activity.selectedIndex) {
            activity.selectCategory(position);
        }
    }
}
