package app.ui.adapters;

import app.base.BaseViewHolder;

import android.view.View;
import android.widget.TextView;

import mellelor.universal.R;

/**
 * Row holding one line of text: a season of the series details screen (MultiTypeListAdapter
 * type 1) or a catch-up category (ContentHolder).
 */
public final class TextItemHolder extends BaseViewHolder {

    public final TextView titleView;
    public final View container;

    public TextItemHolder(View itemView) {
        super(itemView);
        // Both ids must exist in every layout this holder is used with.
        container = itemView.findViewById(R.id.text_item_container);
        titleView = itemView.findViewById(R.id.text_item_title);
    }
}
