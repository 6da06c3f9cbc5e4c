package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import models.FavoriteSeries;
import mellelor.universal.R;
import mellelor.universal.activity.DetailsSeriesActivity;
import mellelor.universal.activity.player.YouTubePlayerActivity;

/**
 * Click handler for the series details screen; mode 0 closes, 1 toggles the favorite, and any
 * other value plays the trailer.
 */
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
        DetailsSeriesActivity context = activity;
        switch (mode) {

            case 0: {
                context.finish();
                break;
            }

            case 1: {
                if (Boolean.TRUE.equals(context.database.isFavourite("fav_series", context.seriesId))) {
                    try {
                        // The second check inside the try means a failed delete still switches the
                        // icon to "removed" and shows the toast.
                        if (Boolean.TRUE.equals(context.database.isFavourite("fav_series", context.seriesId))) {
                            context.database.db.delete("fav_series", "series_id=?", new String[]{context.seriesId});
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    context.favoriteIcon.setImageResource(R.drawable.ic_favorite_border_white);
                    Toast.makeText(context, context.getString(R.string.favorite_removed), Toast.LENGTH_SHORT).show();
                } else {
                    // Unlike the movie favorite, the series record has no fifth field.
                    FavoriteSeries favoriteSeries = new FavoriteSeries(context.seriesName,context.seriesId, context.seriesIcon, context.seriesRating);
                    context.database.addFavourite("fav_series",favoriteSeries, 0);;
                    context.favoriteIcon.setImageResource(R.drawable.ic_favorite_white);
                    Toast.makeText(context, context.getString(R.string.favorite_added), Toast.LENGTH_SHORT).show();
                }
                break;
            }

            default: {
                // The trailer opens only while the inline trailer row is hidden, and the URL is
                // passed unchanged with no id extraction.
                if (context.findViewById(R.id.lin_trailer).getVisibility() == View.GONE) {
                    if (context.trailerUrl != null && !context.trailerUrl.isEmpty()) {
                        Intent intent = new Intent(context, YouTubePlayerActivity.class);
                        intent.putExtra("stream_id", context.trailerUrl);
                        context.startActivity(intent);
                    }
                }
                break;
            }
        }
    }
}
