package app.ui.adapters;

import app.base.BaseViewHolder;

import android.view.View;
import android.widget.ImageView;

import mellelor.universal.R;

/**
 * Cell of the radio station grid (GridAdapter mode 1): the station logo and the cell on top of it
 * that takes focus and clicks. Both sit in a RelativeLayout, as the adapter sizes them with
 * RelativeLayout parameters.
 */
public final class GridItemHolder extends BaseViewHolder {

    public final ImageView image;
    public final View container;

    /**
     * Both views are found once at creation. The grid layout must define grid_image and
     * grid_container, or a field stays null.
     */
    public GridItemHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.grid_image);
        container = itemView.findViewById(R.id.grid_container);
    }
}
