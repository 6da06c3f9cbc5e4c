package app.ui.player;

import app.base.BaseViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Episode row of the player's episode picker (MultiTypeListAdapter type 4). The adapter finds
 * the views and sets these fields right after construction.
 */
public final class EpisodeViewHolder extends BaseViewHolder {

    /**
     * These stay null until the adapter assigns them, so nothing may read them in the constructor.
     */
    public ImageView imageView;
    public View container;
    public TextView numberView;
    public TextView titleView;

    public EpisodeViewHolder(View itemView) {
        super(itemView);
    }
}
