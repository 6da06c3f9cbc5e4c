package app.ui.adapters;

import app.base.BaseViewHolder;

import android.view.View;
import android.widget.TextView;

import mellelor.universal.R;

/**
 * Row holder of the saved accounts and playlists list (ContentAdapter mode 3): name, subtitle,
 * details line and the row that takes the clicks.
 */
public final class PlaylistHolder extends BaseViewHolder {

    public final TextView title;
    public final TextView subtitle;
    public final TextView details;
    public final View root;

    public PlaylistHolder(View itemView) {
        super(itemView);
        // All four ids must exist in the inflated row layout. A missing one leaves its field null.
        root = itemView.findViewById(R.id.playlist_root);
        title = itemView.findViewById(R.id.playlist_title);
        subtitle = itemView.findViewById(R.id.playlist_subtitle);
        details = itemView.findViewById(R.id.playlist_details);
    }
}
