package app.listeners;

import android.content.Intent;

import adapters.OnItemClickListener;
import callbacks.EpisodeSelectCallback;
import interfaces.PageListener;
import mellelor.universal.activity.DetailsMovieActivity;
import mellelor.universal.activity.MovieActivity;
import models.FavoriteMovie;

/**
 * Callbacks of MovieActivity: kind 1 is the interstitial gate's (app.task2.ApiClient), which hands
 * over the movie to open; kind 3 the category list's, where a tap on another category selects it;
 * kind 4 the parental lock's, which opens the locked category.
 */
public final class MovieListener implements OnItemClickListener, EpisodeSelectCallback, PageListener {

    public final int kind;
    public final MovieActivity activity;

    public MovieListener(MovieActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * kind is never read here: every instance answers all three callbacks the same way, and kind
     * only records the role it was made for.
     */
    @Override
    public void onItemClick(int position) {
        // A tap on the category already selected does nothing, so its movies are not loaded again.
        if (position != activity.selectedIndex) {
            activity.selectCategory(position);
        }
    }

    /** Opens the details of the movie at position of the grid. */
    @Override
    public void onEpisodeSelected(int position) {
        // The grid's items must be FavoriteMovie, or the cast fails.
        FavoriteMovie movie = (FavoriteMovie) activity.items.get(position);
        Intent intent = new Intent(activity, DetailsMovieActivity.class);
        intent.putExtra("stream_id", movie.streamId);
        intent.putExtra("stream_name", movie.name);
        intent.putExtra("stream_icon", movie.icon);
        intent.putExtra("stream_rating", movie.rating);
        activity.startActivity(intent);
    }

    @Override
    public void onContentRequested() {
        activity.loadMovies();
    }
}
