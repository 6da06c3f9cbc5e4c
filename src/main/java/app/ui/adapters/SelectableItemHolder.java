/*
 * Holds the container, name view and marker image of a category row, found once by id;
 * MultiTypeListAdapter mode 0 shows the marker only on the selected row and sets the click handler
 * on the container.
 */
package app.ui.adapters;

import app.base.BaseViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mellelor.universal.R;

public final class SelectableItemHolder extends BaseViewHolder {

    public final LinearLayout container;
    public final TextView titleView;
    public final ImageView imageView;

    public SelectableItemHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.category_item_marker);
        container = itemView.findViewById(R.id.category_item_container);
        titleView = itemView.findViewById(R.id.tv_category_name);
    }
}
