package app.listeners;

import android.content.Intent;

import adapters.OnItemClickListener;
import config.AppConstants;
import mellelor.universal.activity.FilterActivity;
import mellelor.universal.activity.player.PlayerLiveActivity;

/**
 * The channel grid of FilterActivity (kind 2): plays the tapped channel; the player reads the
 * shared channel list.
 */
public final class FilterItemListener implements OnItemClickListener {

    public final int kind;
    public final FilterActivity activity;

    public FilterItemListener(FilterActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(activity, PlayerLiveActivity.class);
        AppConstants.currentChannelIndex = position;
        // The shared list is replaced rather than appended to, so the index set above points into
        // this screen's items. It must be filled before the player starts.
        if (!AppConstants.liveChannels.isEmpty()) {
            AppConstants.liveChannels.clear();
        }
        AppConstants.liveChannels.addAll(activity.items);
        activity.startActivity(intent);
    }
}
