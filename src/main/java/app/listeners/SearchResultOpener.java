/*
 * Opens a tapped search result, with the mode telling what the list holds: 0 for live channels, 1
 * for movies, anything else for series. For a live channel, the whole result list is copied into
 * the shared AppConstants.liveChannels before PlayerLiveActivity starts; a restricted name sends
 * the intent to AccountSettings instead. Movies go either to a direct player or to the details
 * screen, depending on the stored login type. Series always go to DetailsSeriesActivity. Each
 * branch casts the elements to its own type, so the mode must match what the list holds.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;

import adapters.OnItemClickListener;
import config.AppConstants;
import models.FavoriteMovie;
import models.FavoriteSeries;
import model.LiveStream;
import utils.AppUtils;
import actions.ClickAction;
import dialogs.AccountSettings;
import mellelor.universal.activity.DetailsMovieActivity;
import mellelor.universal.activity.DetailsSeriesActivity;
import mellelor.universal.activity.SearchActivity;
import mellelor.universal.activity.player.PlayerLiveActivity;
import mellelor.universal.activity.player.PlayerSingleURLActivity;

public final class SearchResultOpener implements OnItemClickListener {
    public final int mode;
    public final SearchActivity activity;
    /**
     * Held by reference; the position from onItemClick indexes it directly, so it must be the same
     * list the adapter shows.
     */
    public final ArrayList items;

    public SearchResultOpener(SearchActivity activity, ArrayList items, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onItemClick(int position) {
        switch (mode) {
            case 0:
                Intent intent = new Intent(activity, PlayerLiveActivity.class);
                // The player reads the shared currentChannelIndex and liveChannels, so both are set
                // before the activity starts, and the list is replaced with this result list.
                AppConstants.currentChannelIndex = position;
                // Example: tapping position 2 of 5 results leaves liveChannels holding those 5
                // entries and currentChannelIndex set to 2.
                ArrayList selectedList = AppConstants.liveChannels;
                if (!selectedList.isEmpty()) {
                    selectedList.clear();
                }
                selectedList.addAll(items);
                // A restricted name does not start the player here; the prepared intent is wrapped
                // in ClickAction 18 and handed to AccountSettings together with the position.
                if (AppUtils.isRestricted(((LiveStream) items.get(position)).name)) {
                    new AccountSettings(activity, position, new ClickAction(activity, 18, intent));
                    return;
                } else {
                    activity.startActivity(intent);
                    return;
                }
            case 1:
                // A missing login_type reads as "none", so it leads to the details screen.
                SharedPreferences sharedPreferences = activity.getSharedPreferences("streambox_sph", Context.MODE_PRIVATE);
                // For a playlist login the tapped movie is played straight away.
                if (sharedPreferences.getString("login_type", "none").equals("playlist")) {
                    Intent intent2 = new Intent(activity, PlayerSingleURLActivity.class);
                    intent2.putExtra("channel_title", ((FavoriteMovie) items.get(position)).name);
                    intent2.putExtra("channel_url", ((FavoriteMovie) items.get(position)).url);
                    activity.startActivity(intent2);
                    return;
                }
                // The details screen receives id, name, icon and rating as extras.
                Intent intent3 = new Intent(activity, DetailsMovieActivity.class);
                intent3.putExtra("stream_id", ((FavoriteMovie) items.get(position)).streamId);
                intent3.putExtra("stream_name", ((FavoriteMovie) items.get(position)).name);
                intent3.putExtra("stream_icon", ((FavoriteMovie) items.get(position)).icon);
                intent3.putExtra("stream_rating", ((FavoriteMovie) items.get(position)).rating);
                activity.startActivity(intent3);
                return;
            default:
                // Series are passed by id, name, rating and cover, the same four keys
                // SeriesCallbacks uses.
                Intent intent4 = new Intent(activity, DetailsSeriesActivity.class);
                intent4.putExtra("series_id", ((FavoriteSeries) items.get(position)).seriesId);
                intent4.putExtra("series_name", ((FavoriteSeries) items.get(position)).name);
                intent4.putExtra("series_rating", ((FavoriteSeries) items.get(position)).rating);
                intent4.putExtra("series_cover", ((FavoriteSeries) items.get(position)).cover);
                activity.startActivity(intent4);
                return;
        }
    }
}
