package app.ui.adapters;

import app.base.BaseViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mellelor.universal.R;

/**
 * Entry of the login-mode menu (CastAdapter with MenuItem items on SelectPlayerActivity): the
 * entry's icon, its label and the tile that takes the clicks (ClickDispatcher 15).
 */
public final class PlayerOptionHolder extends BaseViewHolder {

    public final ImageView iconView;
    public final TextView titleView;
    public final View container;

    public PlayerOptionHolder(View itemView) {
        super(itemView);
        // Each id must be in the inflated tile layout, or its field stays null.
        container = itemView.findViewById(R.id.player_option_container);
        iconView = itemView.findViewById(R.id.player_option_icon);
        titleView = itemView.findViewById(R.id.player_option_title);
    }
}
