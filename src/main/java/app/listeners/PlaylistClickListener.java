package app.listeners;

import android.view.View;

import mellelor.universal.activity.FilterPlaylistActivity;

/**
 * Buttons of FilterPlaylistActivity: 0 the back button closes the screen, 1 the filter name shows
 * or hides the playlist's group list.
 */
public final class PlaylistClickListener implements View.OnClickListener {

    public final int kind;
    public final FilterPlaylistActivity activity;

    public PlaylistClickListener(FilterPlaylistActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            default:
                // Every kind but 0 lands here. The list flips between VISIBLE and GONE, and an
                // INVISIBLE list counts as hidden and is shown.
                activity.playlistRecycler.setVisibility(activity.playlistRecycler.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }
}
