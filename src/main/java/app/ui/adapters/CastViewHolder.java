package app.ui.adapters;

import app.base.BaseViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mellelor.universal.R;

/**
 * Cast member of the details screen (CastAdapter with CastMember items): photo, name and the cell
 * that takes the clicks (ClickDispatcher 6).
 */
public final class CastViewHolder extends BaseViewHolder {

    public final View container;
    public final ImageView imageView;
    public final TextView nameView;

    /**
     * The views are looked up once, here. row_cast must hold these three ids, or a field stays
     * null and binding throws.
     */
    public CastViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.cast_container);
        imageView = itemView.findViewById(R.id.cast_image);
        nameView = itemView.findViewById(R.id.cast_name);
    }
}
