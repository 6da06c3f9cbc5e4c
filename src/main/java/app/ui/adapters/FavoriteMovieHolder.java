package app.ui.adapters;

import app.base.BaseViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mellelor.universal.R;

/**
 * Poster cell of a favourite movie (FavoritesAdapter): the poster, the name and the cell that
 * takes the clicks (ClickDispatcher 11).
 */
public final class FavoriteMovieHolder extends BaseViewHolder {

    public final View container;
    public final ImageView imageView;
    public final TextView titleView;

    /**
     * It uses the row_poster ids shared with FavoriteSeriesHolder. Only the class differs, and the
     * class marks the cell's kind.
     */
    public FavoriteMovieHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.poster_container);
        imageView = itemView.findViewById(R.id.poster_image);
        titleView = itemView.findViewById(R.id.poster_title);
    }
}
