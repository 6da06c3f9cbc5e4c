/*
 * Connects series-screen events to SeriesActivity: category taps, content requests, refreshes and
 * episode choices all call back into the activity. The activity's selectedIndex is shared with
 * selectItem. This lets onItemClick skip a repeat selection, while onCategoryRefresh calls
 * selectItem on the current index again.
 */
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
 * Mode 0 sends item clicks to apiClient. Any other mode selects the item only if it is not
 * already selected, so repeated taps do nothing.
 */
public final class SeriesCallbacks implements OnItemClickListener, EpisodeSelectCallback, PageListener, RefreshListener {
    public final int mode;
    public final SeriesActivity activity;

    public SeriesCallbacks(SeriesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        switch (mode) {
            case 0:
                // The position is passed unchanged to activity.apiClient.showInterstitial.
                activity.apiClient.showInterstitial(position);
                return;
            default:
                if (activity.selectedIndex != position) {
                    activity.selectItem(position);
                    return;
                }
                return;
        }
    }

    @Override
    public void onContentRequested() {
        // Makes the same call as the default mode of SeriesLoadRunnable.
        this.activity.loadSeries();
    }

    @Override
    public void onCategoryRefresh() {
        // Bypasses the same-index check in onItemClick, so selectItem runs again for the category
        // that is already selected.
        activity.selectItem(activity.selectedIndex);
    }

    @Override
    public void onEpisodeSelected(int position) {
        // The details screen gets id, name, rating and cover as extras, the same keys
        // SearchResultOpener sends for series.
        Intent intent = new Intent(activity, DetailsSeriesActivity.class);
        // The position indexes activity.seriesList, which must hold FavoriteSeries entries.
        intent.putExtra("series_id", ((FavoriteSeries) activity.seriesList.get(position)).seriesId);
        intent.putExtra("series_name", ((FavoriteSeries) activity.seriesList.get(position)).name);
        intent.putExtra("series_rating", ((FavoriteSeries) activity.seriesList.get(position)).rating);
        intent.putExtra("series_cover", ((FavoriteSeries) activity.seriesList.get(position)).cover);
        activity.startActivity(intent);
    }
}
