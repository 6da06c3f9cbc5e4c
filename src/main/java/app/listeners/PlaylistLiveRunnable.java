/*
 * Runs deferred actions for the live playlist screen, chosen by kind: 1 resets paging and search
 * state and calls playSelected, 2 runs a PlaylistLoadTask, 0 fetches content, and any other kind
 * reselects the current category.
 */
package app.listeners;

import mellelor.universal.activity.PlaylistLiveTvActivity;

import app.sync.PlaylistLoadTask;

public final class PlaylistLiveRunnable implements Runnable {
    public final int kind;
    public final PlaylistLiveTvActivity activity;
    public PlaylistLiveRunnable(PlaylistLiveTvActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                // These flags and the page number are reset before playSelected, so that call
                // starts from page 1 with them cleared.
                activity.reloadPending = false;
                activity.fetchRunning = false;
                activity.searchActive = false;
                activity.pageNumber = 1;
                activity.playSelected();
                return;
            }

            case 2: {
                // execute receives an empty argument array; what gets loaded is decided by the
                // task's constructor arguments.
                new PlaylistLoadTask(activity, 4, new SignInHolder(1, activity)).execute(new String[0]);
                return;
            }

            default: {
                activity.selectCategory(activity.selectedIndex);
                return;
            }

            case 0: {
                activity.fetchContent();
            }
        }
    }
}
