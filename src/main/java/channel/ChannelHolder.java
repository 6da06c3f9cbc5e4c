package channel;

import app.base.BaseViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mellelor.universal.R;

/**
 * Channel tile of the catch-up channel list (ContentAdapter mode 4): the channel's name, its logo
 * and the tile that takes the clicks.
 */
public final class ChannelHolder extends BaseViewHolder {

    public final TextView name;
    public final ImageView logo;
    public final View root;

    public ChannelHolder(View itemView) {
        super(itemView);
        // MovieAdapter also uses this holder, so row_lists_movie must carry these three ids as
        // well.
        root = itemView.findViewById(R.id.channel_root);
        logo = itemView.findViewById(R.id.channel_logo);
        name = itemView.findViewById(R.id.channel_name);
    }
}
