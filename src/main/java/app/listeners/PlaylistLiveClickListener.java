/*
 * Handles button taps on the live playlist screen by kind: 0 closes the activity, 1 opens a
 * SelectionDialog backed by a PlaylistLiveCallback of kind 3, and any other kind opens
 * SearchActivity with the page extra LivePlaylist.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import mellelor.universal.activity.PlaylistLiveTvActivity;
import mellelor.universal.activity.SearchActivity;

import dialogs.SelectionDialog;

public final class PlaylistLiveClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final PlaylistLiveTvActivity activity;
    public PlaylistLiveClickListener(PlaylistLiveTvActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 1: {
                // Kind 3 is not 0, so the callback's item clicks take the delayed-select path.
                new SelectionDialog(activity, 1, new PlaylistLiveCallback(activity, 3));
                return;
            }

            // Label order does not matter in a Java switch: kind 0 still matches the case below,
            // not this default.
            default: {
                Intent intent = new Intent(activity, SearchActivity.class);
                intent.putExtra("page", "LivePlaylist");
                activity.startActivity(intent);
                return;
            }

            case 0: {
                activity.finish();
            }
        }
    }
}
