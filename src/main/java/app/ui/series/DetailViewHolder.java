package app.ui.series;

import app.base.BaseViewHolder;

import android.view.View;
import android.widget.TextView;

import mellelor.universal.R;

/**
 * Programme row of the catch-up guide (SignInDeviceAdapter type 1): badgeOne marks a programme
 * that can be replayed, badgeTwo one that cannot; then the title, the "start - end" line and the
 * row that takes the clicks (ClickDispatcher 18).
 */
public final class DetailViewHolder extends BaseViewHolder {

    /**
     * A recycled row keeps whichever badge was shown last, so each bind must set both.
     */
    public final View badgeOne;
    public final View badgeTwo;
    public final TextView titleView;
    public final TextView subtitleView;
    public final View container;

    public DetailViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.detail_container);
        badgeOne = itemView.findViewById(R.id.detail_badge_one);
        badgeTwo = itemView.findViewById(R.id.detail_badge_two);
        titleView = itemView.findViewById(R.id.detail_title);
        subtitleView = itemView.findViewById(R.id.detail_subtitle);
    }
}
