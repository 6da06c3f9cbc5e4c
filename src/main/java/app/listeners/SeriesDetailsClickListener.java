/*
 * Click handler for a series details screen, with the action chosen by mode at construction. Mode
 * 0 closes the screen, 1 toggles the series favourite and its icon, and any other value opens the
 * trailer. All state comes from the DetailsSeriesActivity it holds.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import models.FavoriteSeries;
import mellelor.universal.R;
import mellelor.universal.activity.DetailsSeriesActivity;
import mellelor.universal.activity.player.YouTubePlayerActivity;

public final class SeriesDetailsClickListener implements View.OnClickListener
{
    public final int mode;
    public final DetailsSeriesActivity activity;

    public SeriesDetailsClickListener(DetailsSeriesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        switch (mode) {

            case 0: {
                activity.finish();
                break;
            }

            case 1: {
                // Favourites live in fav_series keyed by series_id. The icon and toast switch to
                // the removed state even if the delete throws.
                if (Boolean.TRUE.equals(activity.database.isFavourite("fav_series", activity.seriesId))) {
                    try {
                        if (Boolean.TRUE.equals(activity.database.isFavourite("fav_series", activity.seriesId))) {
                            activity.database.db.delete("fav_series", "series_id=?", new String[]{activity.seriesId});
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.favoriteIcon.setImageResource(R.drawable.ic_favorite_border_white);
                    Toast.makeText(activity, activity.getString(R.string.favorite_removed), Toast.LENGTH_SHORT).show();
                } else {
                    FavoriteSeries favoriteSeries = new FavoriteSeries(activity.seriesName,activity.seriesId, activity.seriesIcon, activity.seriesRating);
                    activity.database.addFavourite("fav_series",favoriteSeries, 0);
                    activity.favoriteIcon.setImageResource(R.drawable.ic_favorite_white);
                    Toast.makeText(activity, activity.getString(R.string.favorite_added), Toast.LENGTH_SHORT).show();
                }
                break;
            }

            default: {
                // The trailer opens only while lin_trailer is gone and trailerUrl is non-null and
                // non-empty. Unlike the movie screen, the URL is passed on unchanged as stream_id.
                if (activity.findViewById(R.id.lin_trailer).getVisibility() == View.GONE) {
                    if (activity.trailerUrl != null && !activity.trailerUrl.isEmpty()) {
                        Intent intent = new Intent(activity, YouTubePlayerActivity.class);
                        intent.putExtra("stream_id", activity.trailerUrl);
                        activity.startActivity(intent);
                    }
                }
                break;
            }
        }
    }
}
