package adapters;

import app.base.BaseViewHolder;
import app.base.CancelableTask;

import app.ui.adapters.FavoriteSeriesHolder;
import models.FavoriteSeries;
import settings.AccountSettings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import mellelor.universal.R;

/**
 * Poster grid of series (FavoriteSeries items): the series search results, and the series of the
 * selected category on the series screen. A tap reaches listener.onItemClick with the cell's
 * position.
 */
public final class SearchResultsAdapter extends CancelableTask {

    public final Context context;
    public final ArrayList items;
    public final OnItemClickListener listener;

    public SearchResultsAdapter(Context context, ArrayList items, OnItemClickListener listener) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.row_poster, parent, false);
        // Every cell uses the same holder type, so no view type is needed.
        return new FavoriteSeriesHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder genericHolder, int position) {
        final FavoriteSeriesHolder holder = (FavoriteSeriesHolder) genericHolder;
        FavoriteSeries series = (FavoriteSeries) items.get(position);
        holder.titleView.setText(series.name);
        // The preference is read on each bind, so a change shows as cells are rebound. When unset,
        // titles are shown.
        holder.titleView.setVisibility(new AccountSettings(context).preferences.getBoolean("ui_card_title", true) ? View.VISIBLE : View.GONE);
        // An empty or missing cover loads "null", which fails and leaves the placeholder.
        Picasso.get().load(series.cover == null || series.cover.isEmpty() ? "null" : series.cover)
                .placeholder(R.color.series_placeholder).into(holder.imageView);
        // The position is read at tap time, so cells added by later pages still report theirs.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This can pass -1 if the cell was removed between the tap and this call.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }
}
