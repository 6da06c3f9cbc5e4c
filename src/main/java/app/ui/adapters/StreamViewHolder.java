package app.ui.adapters;

import app.base.BaseViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mellelor.universal.R;

/**
 * Channel row of a selection list (SelectionAdapter with LiveStream items): the channel logo, its
 * name and the row that takes the clicks (ClickDispatcher 10).
 */
public final class StreamViewHolder extends BaseViewHolder {

    public final ImageView imageView;
    public final TextView titleView;
    public final View container;

    public StreamViewHolder(View itemView) {
        super(itemView);
        // All three ids must exist in row_stream_view. A missing one leaves its field null.
        container = itemView.findViewById(R.id.stream_view_container);
        imageView = itemView.findViewById(R.id.stream_view_image);
        titleView = itemView.findViewById(R.id.stream_view_title);
    }
}
