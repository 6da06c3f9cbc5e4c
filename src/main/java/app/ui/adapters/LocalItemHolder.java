package app.ui.adapters;

import app.base.BaseViewHolder;

import android.view.View;
import android.widget.TextView;

import mellelor.universal.R;

/**
 * Row of the local videos list (CastAdapter with LocalVideo items on LocalStorageActivity): the
 * video's title and the row that takes the clicks (ClickDispatcher 17).
 */
public final class LocalItemHolder extends BaseViewHolder {

    public final TextView titleView;
    public final View container;

    public LocalItemHolder(View itemView) {
        super(itemView);
        // Both ids must be in the inflated row layout, or findViewById leaves the field null.
        container = itemView.findViewById(R.id.local_item_container);
        titleView = itemView.findViewById(R.id.local_item_title);
    }
}
