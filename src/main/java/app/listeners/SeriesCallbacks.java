package app.listeners;

import android.content.Intent;

import adapters.OnItemClickListener;
import callbacks.EpisodeSelectCallback;
import interfaces.PageListener;
import callbacks.RefreshListener;
import mellelor.universal.activity.DetailsSeriesActivity;
import mellelor.universal.activity.SeriesActivity;
import models.FavoriteSeries;

/**
 * Mode 0 sends item clicks to dataLoader. Any other mode selects the item only if it is not
 * already selected, so repeated taps do nothing.
 */
public final class SeriesCallbacks implements OnItemClickListener, EpisodeSelectCallback, PageListener, RefreshListener {
    public final int mode;
    public final SeriesActivity activity;

    public SeriesCallbacks(SeriesActivity seriesActivity, int i) {
        this.mode = i;
        this.activity = seriesActivity;
    }

    @Override
    public void onItemClick(int i) {
        int i2 = this.mode;
        SeriesActivity seriesActivity = this.activity;
        switch (i2) {
            case 0:
                seriesActivity.apiClient.showInterstitial(i);
                return;
            default:
                if (seriesActivity.selectedIndex != i) {
                    seriesActivity.selectItem(i);
                    return;
                }
                return;
        }
    }

    @Override
    public void onContentRequested() {
        int i = SeriesActivity.pageId;
        this.activity.loadSeries();
    }

    @Override
    public void onCategoryRefresh() {
        SeriesActivity seriesActivity = this.activity;
        // A refresh selects the current index again so its content reloads.
        seriesActivity.selectItem(seriesActivity.selectedIndex);
    }

    @Override
    public void onEpisodeSelected(int i) {
        int i2 = SeriesActivity.pageId;
        SeriesActivity seriesActivity = this.activity;
        seriesActivity.getClass();
        Intent intent = new Intent(seriesActivity, DetailsSeriesActivity.class);
        // The position indexes seriesActivity.seriesList, which must hold FavoriteSeries entries.
        intent.putExtra("series_id", ((FavoriteSeries) seriesActivity.seriesList.get(i)).seriesId);
        intent.putExtra("series_name", ((FavoriteSeries) seriesActivity.seriesList.get(i)).name);
        intent.putExtra("series_rating", ((FavoriteSeries) seriesActivity.seriesList.get(i)).rating);
        intent.putExtra("series_cover", ((FavoriteSeries) seriesActivity.seriesList.get(i)).cover);
        seriesActivity.startActivity(intent);
    }
}
