/*
 * Routes list, dialog and paging events from the movie playlist screen back to
 * PlaylistMovieActivity. Only onItemClick reads kind: 0 asks the API client to show an
 * interstitial, and any other kind posts a delayed select. A category refresh posts a runnable
 * that reselects the current category. Choosing an episode opens the single-URL player for that
 * movie.
 */
package app.listeners;

import android.content.Intent;
import android.os.Handler;

import mellelor.universal.activity.PlaylistMovieActivity;
import mellelor.universal.activity.player.PlayerSingleURLActivity;

import adapters.OnItemClickListener;
import interfaces.PageListener;

import tasks.DelayedSelectRunnable;

import callbacks.RefreshListener;

import callbacks.EpisodeSelectCallback;

import models.FavoriteMovie;

public final class PlaylistMovieCallback implements OnItemClickListener, EpisodeSelectCallback, PageListener, RefreshListener {
    public final int kind;
    public final PlaylistMovieActivity activity;
    public PlaylistMovieCallback(PlaylistMovieActivity activity, int kind) {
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
                // Same queued select as on the live screen, but with mode 3 instead of 2.
                new Handler().postDelayed(new DelayedSelectRunnable(activity, position, 3), 0);
            }
        }
    }

    @Override
    public final void onContentRequested() {
        activity.fetchContent();
    }

    @Override
    public final void onCategoryRefresh() {
        // Kind 2 matches case 2 of PlaylistMovieRunnable, which calls
        // selectCategory(selectedIndex).
        new Handler().postDelayed(new PlaylistMovieRunnable(activity, 2), 0);
    }

    @Override
    public final void onEpisodeSelected(int position) {
        // Unlike the live callback, the movie's name and url travel as intent extras; position
        // must be a valid index, or get throws IndexOutOfBoundsException.
        Intent intent = new Intent(activity, PlayerSingleURLActivity.class);
        // Reads the tapped item of contentItems, which must hold FavoriteMovie objects.
        intent.putExtra("channel_title", ((FavoriteMovie) activity.contentItems.get(position)).name);
        intent.putExtra("channel_url", ((FavoriteMovie) activity.contentItems.get(position)).url);
        activity.startActivity(intent);
    }
}
