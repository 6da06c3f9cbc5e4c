package loaders;

import callbacks.EpisodeSelectCallback;
import model.LiveStream;

import android.content.Intent;

import mellelor.universal.activity.catchup.CatchUpEpgActivity;
import mellelor.universal.activity.catchup.CatchUpLiveActivity;

/**
 * Opens the catch-up guide of a channel of CatchUpLiveActivity. A tap on a channel (ContentAdapter
 * mode 4, through app.ui.ItemClickListener) goes through the screen's ApiClient interstitial
 * gate, which then calls onEpisodeSelected with the channel's index in the screen's items.
 */
public final class CatchUpLiveLoader implements EpisodeSelectCallback {

    public final CatchUpLiveActivity host;

    public CatchUpLiveLoader(CatchUpLiveActivity host) {
        this.host = host;
    }

    /**
     * position indexes the screen's items; -1, for a channel no longer listed, opens nothing.
     */
    @Override
    public void onEpisodeSelected(int position) {
        if (position < 0) {
            return;
        }
        // The screen's items must hold LiveStream objects here. A position past the end of the
        // list throws.
        LiveStream channel = (LiveStream) host.items.get(position);
        Intent intent = new Intent(host, CatchUpEpgActivity.class);
        intent.putExtra("stream_id", channel.streamId);
        intent.putExtra("stream_name", channel.name);
        host.startActivity(intent);
    }
}
