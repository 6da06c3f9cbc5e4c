/*
 * Routes list, dialog and paging events from the live-TV playlist screen back to
 * PlaylistLiveTvActivity. Only onItemClick reads kind: 0 asks the activity's API client to show an
 * interstitial, and any other kind posts a delayed select. A category refresh posts a runnable
 * that reselects the current category. Choosing an episode hands the whole list to the live
 * player.
 */
package app.listeners;

import android.content.Intent;
import android.os.Handler;

import mellelor.universal.activity.PlaylistLiveTvActivity;
import mellelor.universal.activity.player.PlayerLiveActivity;

import adapters.OnItemClickListener;
import interfaces.PageListener;

import tasks.DelayedSelectRunnable;

import config.AppConstants;

import callbacks.RefreshListener;

import callbacks.EpisodeSelectCallback;

public final class PlaylistLiveCallback implements OnItemClickListener, EpisodeSelectCallback, PageListener, RefreshListener {
    public final int kind;
    public final PlaylistLiveTvActivity activity;
    public PlaylistLiveCallback(PlaylistLiveTvActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        switch (kind) {
            case 0: {
                activity.apiClient.showInterstitial(position);
                return;
            }

            default: {
                // A delay of 0 still queues the runnable, so it runs after the current event
                // finishes rather than inside it.
                new Handler().postDelayed(new DelayedSelectRunnable(activity, position, 2), 0);
            }
        }
    }

    @Override
    public final void onContentRequested() {
        activity.fetchContent();
    }

    @Override
    public final void onCategoryRefresh() {
        // Kind 3 matches none of 0, 1 or 2, so PlaylistLiveRunnable takes its default branch and
        // calls selectCategory(selectedIndex).
        new Handler().postDelayed(new PlaylistLiveRunnable(activity, 3), 0);
    }

    @Override
    public final void onEpisodeSelected(int position) {
        Intent intent = new Intent(activity, PlayerLiveActivity.class);
        // The intent carries no extras: the chosen index and the elements of contentItems reach
        // the player only through these static AppConstants fields, which are replaced on every
        // selection.
        AppConstants.currentChannelIndex = position;

        if (!AppConstants.liveChannels.isEmpty())
            AppConstants.liveChannels.clear();

        AppConstants.liveChannels.addAll(activity.contentItems);
        activity.startActivity(intent);
    }
}
