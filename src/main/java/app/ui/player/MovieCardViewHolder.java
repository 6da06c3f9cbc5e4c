package app.ui.player;

import app.base.BaseViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Channel row of the live player's channel picker (MultiTypeListAdapter type 5). The adapter
 * finds the views and sets these fields right after construction.
 */
public final class MovieCardViewHolder extends BaseViewHolder {

    /**
     * Null until the adapter assigns them after construction. Nothing may read them inside the
     * constructor.
     */
    public ImageView imageView;
    public View container;
    public TextView numberView;
    public TextView titleView;

    public MovieCardViewHolder(View itemView) {
        super(itemView);
    }
}
