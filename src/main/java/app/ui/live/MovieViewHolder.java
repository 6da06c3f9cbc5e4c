package app.ui.live;

import app.base.BaseViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mellelor.universal.R;

/**
 * Channel row of the EPG screens (MultiTypeListAdapter type 3): logo, name, the row that takes
 * the clicks (ClickDispatcher 20) and the mark shown on the selected channel.
 */
public final class MovieViewHolder extends BaseViewHolder {

    public final ImageView imageView;
    public final TextView titleView;
    public final View container;
    /**
     * A recycled row keeps the indicator's last visibility, so each bind must set it for every
     * channel, not only the selected one.
     */
    public final View selectedIndicator;

    public MovieViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.epg_channel_container);
        imageView = itemView.findViewById(R.id.epg_channel_logo);
        titleView = itemView.findViewById(R.id.epg_channel_name);
        selectedIndicator = itemView.findViewById(R.id.epg_channel_indicator);
    }
}
