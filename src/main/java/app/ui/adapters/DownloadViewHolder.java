package app.ui.adapters;

import app.base.BaseViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mellelor.universal.R;

/**
 * Cell of the downloads grid (DownloadAdapter): the movie's icon, its name and the cell that takes
 * the clicks (ClickDispatcher 8).
 */
public final class DownloadViewHolder extends BaseViewHolder {

    public final View container;
    public final ImageView imageView;
    public final TextView titleView;

    /**
     * The views are found once. row_download must contain these ids, or a field is null and
     * binding throws.
     */
    public DownloadViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.download_container);
        imageView = itemView.findViewById(R.id.download_image);
        titleView = itemView.findViewById(R.id.download_title);
    }
}
