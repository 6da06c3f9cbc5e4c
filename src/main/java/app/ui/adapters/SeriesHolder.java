package app.ui.adapters;

import app.base.BaseViewHolder;

import android.view.View;
import android.widget.TextView;

import mellelor.universal.R;

/**
 * Row holder of the notification list (CastAdapter kind 1): the notification's text and the row
 * that takes the clicks, which open the notification (ItemClickListener type 1).
 */
public final class SeriesHolder extends BaseViewHolder {

    public final TextView titleView;
    public final View container;

    public SeriesHolder(View itemView) {
        super(itemView);
        // Both ids must be in the inflated row layout, or findViewById leaves the field null.
        container = itemView.findViewById(R.id.notification_container);
        titleView = itemView.findViewById(R.id.notification_title);
    }
}
