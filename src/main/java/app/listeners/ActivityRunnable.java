package app.listeners;

import app.media.session.SessionHandler;
import mellelor.universal.activity.LiveTvActivity;
import sync.SeriesLoader;

/**
 * Posted steps of LiveTvActivity. Kind 0 starts the chosen category over from its first page
 * (paging flags cleared) and opens it, 1 loads the live categories (SessionHandler 28 fills the
 * side list), 2 loads the current page of channels.
 */
public final class ActivityRunnable implements Runnable {

    public final int kind;
    public final LiveTvActivity activity;

    public ActivityRunnable(LiveTvActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // The flags are reset before openSelected. This makes the new category start at
                // page 1 with none of the old category's paging state.
                activity.needsReload = Boolean.FALSE;
                activity.isPaging = Boolean.FALSE;
                activity.isLoading = Boolean.FALSE;
                activity.pageNumber = 1;
                activity.openSelected();
                return;
            case 1:
                // The loader takes no string arguments.
                new SeriesLoader(activity, 1, new SessionHandler(28, activity)).execute(new String[0]);
                return;
            default:
                // Kind 2 and any unknown kind load the current page.
                activity.loadChannels();
        }
    }
}
