package app.ui.adapters;

import app.base.BaseViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mellelor.universal.R;

/**
 * Row holder of the saved single-stream list (ContentAdapter mode 2): the stream's title, its size
 * line, the colour badge and the row that takes the clicks.
 */
public final class StreamHolder extends BaseViewHolder {

    public final TextView title;
    public final TextView size;
    public final View root;
    public final ImageView badge;

    public StreamHolder(View itemView) {
        super(itemView);
        // All four ids must be in the inflated row layout, or the missing field stays null.
        root = itemView.findViewById(R.id.stream_root);
        badge = itemView.findViewById(R.id.stream_badge);
        title = itemView.findViewById(R.id.stream_title);
        size = itemView.findViewById(R.id.stream_size);
    }
}
