package loaders;

import adapters.OnItemClickListener;
import callbacks.EpisodeSelectCallback;
import models.Category;

import android.content.Intent;

import mellelor.universal.activity.catchup.CatchUpActivity;
import mellelor.universal.activity.catchup.CatchUpLiveActivity;

/**
 * Opens a catch-up category of CatchUpActivity. A tap on a category (onItemClick, from the
 * screen's ContentHolder) goes through the screen's ApiClient interstitial gate, which then calls
 * onEpisodeSelected with the same index; that opens the category's channels.
 */
public final class CatchUpLoader implements OnItemClickListener, EpisodeSelectCallback {

    public final CatchUpActivity host;

    public CatchUpLoader(CatchUpActivity host) {
        this.host = host;
    }

    @Override
    public void onItemClick(int position) {
        // The tap does not open the category itself; the gate calls onEpisodeSelected with this
        // same position.
        host.apiClient.showInterstitial(position);
    }

    /**
     * position indexes the screen's items; -1, for a category no longer listed, opens nothing.
     */
    @Override
    public void onEpisodeSelected(int position) {
        if (position < 0) {
            return;
        }
        // The screen's items must hold Category objects here.
        Category category = (Category) host.items.get(position);
        Intent intent = new Intent(host, CatchUpLiveActivity.class);
        intent.putExtra("cat_id", category.id);
        intent.putExtra("cat_name", category.name);
        host.startActivity(intent);
    }
}
