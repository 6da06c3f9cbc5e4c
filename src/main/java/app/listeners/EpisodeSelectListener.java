/*
 * Handles a tap on an episode of a series details screen. It copies that screen's episode list and
 * the tapped position into the static AppConstants fields, then opens PlayerEpisodesActivity, so
 * the list is handed over through those fields rather than the intent. Nothing happens when the
 * series has no episodes.
 */
package app.listeners;

import android.content.Intent;

import callbacks.EpisodeSelectCallback;
import config.AppConstants;
import mellelor.universal.activity.DetailsSeriesActivity;
import mellelor.universal.activity.player.PlayerEpisodesActivity;

public final class EpisodeSelectListener implements EpisodeSelectCallback{

    public final DetailsSeriesActivity activity;

    public EpisodeSelectListener(final DetailsSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEpisodeSelected(int pos) {
        if (!activity.episodes.isEmpty()){
            AppConstants.episodeIndex = pos;
            if (!AppConstants.episodes.isEmpty()) {
                AppConstants.episodes.clear();
            }
            // The shared list is replaced rather than appended to, so episodes of an earlier
            // series do not remain.
            AppConstants.episodes.addAll(activity.episodes);
            activity.startActivity(new Intent(activity, PlayerEpisodesActivity.class));
        }
    }
}
