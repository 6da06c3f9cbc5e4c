package app.listeners;

import android.app.Activity;
import android.os.Handler;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mellelor.universal.activity.FilterActivity;
import mellelor.universal.activity.FilterPlaylistActivity;
import mellelor.universal.activity.LiveTvActivity;
import mellelor.universal.activity.MovieActivity;
import mellelor.universal.activity.PlaylistLiveTvActivity;
import mellelor.universal.activity.PlaylistMovieActivity;
import mellelor.universal.activity.SeriesActivity;
import scanner.handler.RunnableTask;

/**
 * Paging of a list screen's grid: once the last loaded item comes into view, and the list is
 * neither complete nor loading a page already, the screen is marked as loading and its next page
 * is requested (RunnableTask 17, 18, 20, 21, 23, 24, 26), posted because the adapter may not
 * change during a scroll callback. Kinds: 0 FilterActivity, 1 FilterPlaylistActivity,
 * 2 LiveTvActivity, 3 MovieActivity, 4 PlaylistLiveTvActivity, 5 PlaylistMovieActivity,
 * 6 SeriesActivity.
 */
public final class FilterScrollListener extends RecyclerView.OnScrollListener {

    public final Activity owner;
    public final GridLayoutManager layoutManager;
    public final int kind;

    public FilterScrollListener(Activity owner, GridLayoutManager layoutManager, int kind) {
        this.owner = owner;
        this.layoutManager = layoutManager;
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int total = layoutManager.getItemCount();
        // Only the last item coming into view counts. An empty grid is skipped because
        // findLastVisibleItemPosition gives -1 there, which is not below total - 1 = -1, so it
        // would otherwise request a page.
        if (total == 0 || layoutManager.findLastVisibleItemPosition() < total - 1) {
            return;
        }
        int task;
        switch (kind) {
            case 0: {
                FilterActivity screen = (FilterActivity) owner;
                // The flag is set here, before the task is posted, so further scroll callbacks
                // that arrive before the task runs see it and do not request the same page twice.
                if (screen.needsRefresh || screen.canRefresh) {
                    return;
                }
                screen.canRefresh = true;
                task = 17;
                break;
            }
            case 1: {
                FilterPlaylistActivity screen = (FilterPlaylistActivity) owner;
                if (screen.needsRefresh || screen.canRefresh) {
                    return;
                }
                screen.canRefresh = true;
                task = 18;
                break;
            }
            case 2: {
                LiveTvActivity screen = (LiveTvActivity) owner;
                if (screen.needsReload || screen.isLoading) {
                    return;
                }
                screen.isLoading = true;
                task = 20;
                break;
            }
            case 3: {
                MovieActivity screen = (MovieActivity) owner;
                if (screen.needsReload || screen.isLoading) {
                    return;
                }
                screen.isLoading = true;
                task = 21;
                break;
            }
            case 4: {
                PlaylistLiveTvActivity screen = (PlaylistLiveTvActivity) owner;
                // For the playlist screens searchActive is the loading flag. reloadPending blocks
                // paging the same way needsReload does elsewhere.
                if (screen.reloadPending || screen.searchActive) {
                    return;
                }
                screen.searchActive = true;
                task = 23;
                break;
            }
            case 5: {
                PlaylistMovieActivity screen = (PlaylistMovieActivity) owner;
                if (screen.reloadPending || screen.searchActive) {
                    return;
                }
                screen.searchActive = true;
                task = 24;
                break;
            }
            // Any kind above 5 is taken as SeriesActivity; another owner would fail the cast. Here
            // isLoading blocks and hasPendingLoad is the flag that gets set, the reverse of the
            // names above.
            default: {
                SeriesActivity screen = (SeriesActivity) owner;
                if (screen.isLoading || screen.hasPendingLoad) {
                    return;
                }
                screen.hasPendingLoad = true;
                task = 26;
                break;
            }
        }
        // Delay 0 still runs the task after this scroll callback has returned.
        new Handler().postDelayed(new RunnableTask(task, this), 0);
    }
}
