package app.ui.series;

import app.base.BaseViewHolder;

import android.view.View;
import android.widget.TextView;

import mellelor.universal.R;

/**
 * Day row of the catch-up guide (MultiTypeListAdapter type 2): the day's name and the row that
 * takes the clicks (ClickDispatcher 19).
 */
public final class CategoryViewHolder extends BaseViewHolder {

    public final TextView titleView;
    public final View container;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        // Both ids must be in the inflated row layout, or the field stays null.
        container = itemView.findViewById(R.id.category_container);
        titleView = itemView.findViewById(R.id.category_title);
    }
}
