package app.listeners;

import app.media.session.SessionHandler;
import app.sync.PlaylistLoadTask;
import mellelor.universal.activity.FilterPlaylistActivity;

/**
 * First step of FilterPlaylistActivity (kind 0): loads the groups of the cached playlist, which
 * SessionHandler 26 puts in the group list before opening the first one.
 */
public final class PlaylistLoadRunnable implements Runnable {

    public final int kind;
    public final FilterPlaylistActivity activity;

    public PlaylistLoadRunnable(FilterPlaylistActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        // kind is not read. Each run builds a new task and handler, so running this twice loads
        // the groups twice.
        new PlaylistLoadTask(activity, 3, new SessionHandler(26, activity)).execute(new String[0]);
    }
}
