package app.listeners;

import adapters.OnItemClickListener;
import mellelor.universal.activity.MovieActivity;

/**
 * The movie grid of MovieActivity (kind 0): a tapped movie goes through the interstitial gate,
 * which then opens it (MovieListener 1).
 */
public final class MovieItemListener implements OnItemClickListener {

    public final int kind;
    public final MovieActivity activity;

    public MovieItemListener(MovieActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // The position goes to the gate unchanged; MovieListener 1 uses it later to index the
        // grid's items.
        activity.apiClient.showInterstitial(position);
    }
}
