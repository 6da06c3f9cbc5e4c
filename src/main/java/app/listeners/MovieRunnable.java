package app.listeners;

import app.media.session.SessionHandler;
import mellelor.universal.activity.MovieActivity;
import sync.SeriesLoader;

/**
 * Posted steps of MovieActivity. Kind 0 loads the current page of movies, 1 loads the movie
 * categories (SessionHandler's movie branch fills the side list), 2 starts the chosen category
 * over from its first page (paging flags cleared) and opens it.
 */
public final class MovieRunnable implements Runnable {

    public final int kind;
    public final MovieActivity activity;

    public MovieRunnable(MovieActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                activity.loadMovies();
                return;
            case 1:
                new SeriesLoader(activity, 2, new SessionHandler(29, activity)).execute(new String[0]);
                return;
            default:
                // The paging flags are cleared and the page reset to 1 before opening, so the
                // scroll listener can page the new category from its start.
                activity.needsReload = Boolean.FALSE;
                activity.isPaging = Boolean.FALSE;
                activity.isLoading = Boolean.FALSE;
                activity.pageNumber = 1;
                activity.openSelected();
        }
    }
}
