package tasks;

import android.app.Activity;

import mellelor.universal.activity.FilterActivity;
import mellelor.universal.activity.PlaylistLiveTvActivity;
import mellelor.universal.activity.PlaylistMovieActivity;

/**
 * A category choice, posted so that it runs after the current event. Kind 1: FilterActivity has
 * chosen its category and cleared the grid; the category starts over from its first page (paging
 * flags cleared) and loads. Kinds 2 (PlaylistLiveTvActivity) and 3 (PlaylistMovieActivity): the
 * category at position, if it is not the current one, is selected.
 */
public final class DelayedSelectRunnable implements Runnable {

    public final Activity activity;
    public final int position;
    public final int kind;

    public DelayedSelectRunnable(Activity activity, int position, int kind) {
        this.activity = activity;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                FilterActivity screen = (FilterActivity) activity;
                // All three flags are cleared and the page reset before loading, so the load is
                // taken as the first page of the new category.
                screen.needsRefresh = Boolean.FALSE;
                screen.filterChanged = Boolean.FALSE;
                screen.canRefresh = Boolean.FALSE;
                screen.pageNumber = 1;
                screen.loadFilters();
                return;
            }
            case 2: {
                PlaylistLiveTvActivity screen = (PlaylistLiveTvActivity) activity;
                // Choosing the category already shown does nothing, so it is not reloaded.
                if (position != screen.selectedIndex) {
                    screen.selectCategory(position);
                }
                return;
            }
            // Any kind other than 1 and 2 is treated as PlaylistMovieActivity.
            default: {
                PlaylistMovieActivity screen = (PlaylistMovieActivity) activity;
                if (position != screen.selectedIndex) {
                    screen.selectCategory(position);
                }
            }
        }
    }
}
