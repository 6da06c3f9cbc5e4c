package app.ui.adapters;

import app.base.BaseViewHolder;
import app.base.CancelableTask;

import app.listeners.ClickDispatcher;
import adapters.OnItemClickListener;
import models.FavoriteMovie;
import models.FavoriteSeries;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import mellelor.universal.R;

/**
 * Poster grid of favourites, as the fav_movie and fav_series tables hold them: a FavoriteMovie
 * item gets a FavoriteMovieHolder and a FavoriteSeries item a FavoriteSeriesHolder, so one list
 * may hold both. A tap reaches listener.onItemClick with the cell's position, through
 * ClickDispatcher 11 (movie) or 16 (series).
 */
public final class FavoritesAdapter extends CancelableTask {

    public final ArrayList items;
    public final OnItemClickListener listener;

    public FavoritesAdapter(ArrayList items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a FavoriteMovie counts as a series, so an item of another class
        // fails at the FavoriteSeries cast when bound.
        return items.get(position) instanceof FavoriteMovie ? 0 : 1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both kinds share row_poster. Only the holder class tells them apart, so movie and series
        // cells look alike.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_poster, parent, false);
        if (viewType == 0) {
            return new FavoriteMovieHolder(view);
        }
        return new FavoriteSeriesHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder genericHolder, int position) {
        // The type is recomputed from the item at this position, so the cast matches the holder
        // created for this view type.
        if (getItemViewType(position) == 0) {
            FavoriteMovieHolder holder = (FavoriteMovieHolder) genericHolder;
            FavoriteMovie movie = (FavoriteMovie) items.get(position);
            holder.titleView.setText(movie.name);
            // An empty or missing icon loads "null", which fails and leaves the placeholder.
            Picasso.get().load(movie.icon == null || movie.icon.isEmpty() ? "null" : movie.icon)
                    .placeholder(R.color.series_placeholder).into(holder.imageView);
            holder.container.setOnClickListener(new ClickDispatcher(this, 11, holder));
        } else {
            FavoriteSeriesHolder holder = (FavoriteSeriesHolder) genericHolder;
            FavoriteSeries series = (FavoriteSeries) items.get(position);
            holder.titleView.setText(series.name);
            Picasso.get().load(series.cover == null || series.cover.isEmpty() ? "null" : series.cover)
                    .placeholder(R.color.series_placeholder).into(holder.imageView);
            holder.container.setOnClickListener(new ClickDispatcher(this, 16, holder));
        }
    }
}
