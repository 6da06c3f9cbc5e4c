/*
 * Runs deferred actions for the movie playlist screen, chosen by kind: 1 runs a PlaylistLoadTask,
 * 2 reselects the current category, 0 resets paging and search state and calls playSelected, and
 * any other kind fetches content. The numbering differs from PlaylistLiveRunnable, where the reset
 * is kind 1.
 */
package app.listeners;

import mellelor.universal.activity.PlaylistMovieActivity;

import app.sync.PlaylistLoadTask;

public final class PlaylistMovieRunnable implements Runnable {
    public final int kind;
    public final PlaylistMovieActivity activity;
    public PlaylistMovieRunnable(PlaylistMovieActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                new PlaylistLoadTask(activity, 5, new SignInHolder(2, activity)).execute(new String[0]);
                return;
            }

            case 2:
                activity.selectCategory(activity.selectedIndex);
                return;

            case 0: {
                // The flags and page number are reset before playSelected, so that call starts
                // from page 1 with them cleared.
                activity.reloadPending = false;
                activity.fetchRunning = false;
                activity.searchActive = false;
                activity.pageNumber = 1;
                activity.playSelected();
                return;
            }

            default: {
                activity.fetchContent();
            }
        }
    }
}
