/*
 * Handles button taps on the movie playlist screen by kind: 0 closes the activity, 1 opens a
 * SelectionDialog backed by a PlaylistMovieCallback of kind 2, and any other kind opens
 * SearchActivity with the page extra MoviePlaylist.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import mellelor.universal.activity.PlaylistMovieActivity;
import mellelor.universal.activity.SearchActivity;

import dialogs.SelectionDialog;

public final class PlaylistMovieClickListener implements View.OnClickListener {
    public final int kind;
    public final PlaylistMovieActivity activity;
    public PlaylistMovieClickListener(PlaylistMovieActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 1: {
                // Kind 2 is not 0, so the callback's item clicks take the delayed-select path.
                new SelectionDialog(activity, 2, new PlaylistMovieCallback(activity, 2));
                return;
            }

            case 0:
                activity.finish();
                return;

            default: {
                Intent intent = new Intent(activity, SearchActivity.class);
                intent.putExtra("page", "MoviePlaylist");
                activity.startActivity(intent);
            }
        }
    }
}
