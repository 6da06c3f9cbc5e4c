package app.listeners;

import android.content.Intent;

import callbacks.EpisodeSelectCallback;
import config.AppConstants;
import interfaces.PageListener;
import mellelor.universal.activity.LiveTvActivity;
import mellelor.universal.activity.player.PlayerLiveActivity;

/**
 * Callbacks of LiveTvActivity: kind 1 is the interstitial gate's (app.task2.ApiClient), which
 * hands over the channel to play; kind 4 the parental lock's, which opens the locked category.
 */
public final class ActivityListener implements EpisodeSelectCallback, PageListener {

    public final int kind;
    public final LiveTvActivity activity;

    public ActivityListener(LiveTvActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /** Plays the channel at position of the grid; the player reads the shared channel list. */
    @Override
    public void onEpisodeSelected(int position) {
        Intent intent = new Intent(activity, PlayerLiveActivity.class);
        // The index points into the screen's items and stays valid because the copy below keeps
        // their order.
        AppConstants.currentChannelIndex = position;
        // The shared list is refilled with a copy of the current items. Later changes to the
        // screen's list do not reach the player.
        if (!AppConstants.liveChannels.isEmpty()) {
            AppConstants.liveChannels.clear();
        }
        AppConstants.liveChannels.addAll(activity.items);
        activity.startActivity(intent);
    }

    @Override
    public void onContentRequested() {
        // kind is not checked, so both kinds reload the channels here and play through
        // onEpisodeSelected.
        activity.loadChannels();
    }
}
