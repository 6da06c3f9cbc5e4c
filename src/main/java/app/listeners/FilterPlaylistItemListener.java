package app.listeners;

import android.content.Intent;

import adapters.OnItemClickListener;
import config.AppConstants;
import mellelor.universal.activity.FilterPlaylistActivity;
import mellelor.universal.activity.player.PlayerLiveActivity;

/**
 * The entry grid of FilterPlaylistActivity (kind 4): plays the tapped entry; the player reads the
 * shared channel list, whose stream ids are the playlist's addresses.
 */
public final class FilterPlaylistItemListener implements OnItemClickListener {

    public final int kind;
    public final FilterPlaylistActivity activity;

    public FilterPlaylistItemListener(FilterPlaylistActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(activity, PlayerLiveActivity.class);
        AppConstants.currentChannelIndex = position;
        // The shared list is emptied and refilled with this screen's entries before the player
        // starts, so the index set above refers to them and not to entries another screen left
        // there.
        if (!AppConstants.liveChannels.isEmpty()) {
            AppConstants.liveChannels.clear();
        }
        AppConstants.liveChannels.addAll(activity.items);
        activity.startActivity(intent);
    }
}
