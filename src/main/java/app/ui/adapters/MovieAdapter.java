package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import adapters.OnItemClickListener;
import app.base.BaseViewHolder;
import app.base.CancelableTask;
import channel.ChannelHolder;
import mellelor.universal.R;
import models.FavoriteMovie;
import settings.AccountSettings;

/**
 * The movie grid of the movie list screens and of the movie search: a poster per movie with its
 * name. The screens add each new page to items and notify the adapter; a tap hands the listener
 * the movie's position.
 */
public final class MovieAdapter extends CancelableTask {

    public final Context context;
    public final ArrayList items;
    public final OnItemClickListener listener;

    public MovieAdapter(Context context, ArrayList items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The catch-up channel tile holder is reused, so row_lists_movie must carry its three ids.
        return new ChannelHolder(LayoutInflater.from(context).inflate(R.layout.row_lists_movie, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder genericHolder, int position) {
        ChannelHolder holder = (ChannelHolder) genericHolder;
        // items is a raw list, and every entry must be a FavoriteMovie or this cast throws.
        FavoriteMovie movie = (FavoriteMovie) items.get(position);
        holder.name.setText(movie.name);
        // Read on every bind, so a changed setting shows as rows are bound again. Titles show when
        // the setting was never stored.
        holder.name.setVisibility(new AccountSettings(context).preferences.getBoolean("ui_card_title", true) ? View.VISIBLE : View.GONE);
        // Picasso refuses an empty path, so a movie without a poster loads "null", which fails and
        // leaves the placeholder.
        Picasso.get().load(movie.icon == null || movie.icon.isEmpty() ? "null" : movie.icon)
                .placeholder(R.drawable.lists_placeholder)
                .into(holder.logo);
        // The position is read at tap time, so rows shifted by later inserts report their current
        // place. It is -1 while the row is being removed.
        holder.root.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }
}
