/*
 * Holds the container, image, title and secondary text views of a poster row, found once by id
 * when the holder is created so binding need not search the layout again; ItemLongClickListener
 * type 0 pairs it with a PosterAdapter.
 */
package app.ui.adapters;

import app.base.BaseViewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.view.ImageHelperView;

import mellelor.universal.R;

public final class PosterItemHolder extends BaseViewHolder {

    public final View container;
    public final ImageHelperView imageView;
    public final TextView titleView;
    public final TextView subtitleView;

    public PosterItemHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.poster_slide_container);
        imageView = itemView.findViewById(R.id.poster_slide_image);
        titleView = itemView.findViewById(R.id.poster_slide_title);
        subtitleView = itemView.findViewById(R.id.item_list_secondary_view);
    }
}
