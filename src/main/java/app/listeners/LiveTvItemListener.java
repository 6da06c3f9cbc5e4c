package app.listeners;

import adapters.OnItemClickListener;
import mellelor.universal.activity.LiveTvActivity;

/**
 * The channel grid of LiveTvActivity (kind 0): a tapped channel goes through the interstitial
 * gate, which then plays it (ActivityListener 1).
 */
public final class LiveTvItemListener implements OnItemClickListener {

    public final int kind;
    public final LiveTvActivity activity;

    public LiveTvItemListener(LiveTvActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // The position is passed through unchanged, so it must still index the grid's items when
        // the gate hands it back.
        activity.apiClient.showInterstitial(position);
    }
}
