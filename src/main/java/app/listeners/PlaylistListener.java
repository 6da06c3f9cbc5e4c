package app.listeners;

import adapters.OnItemClickListener;
import interfaces.PageListener;
import mellelor.universal.activity.FilterPlaylistActivity;

/**
 * Callbacks of FilterPlaylistActivity: kind 2 is the group list's, where a tap on another group
 * selects it; kind 3 the parental lock's, which opens the locked group.
 */
public final class PlaylistListener implements OnItemClickListener, PageListener {

    public final int kind;
    public final FilterPlaylistActivity activity;

    public PlaylistListener(FilterPlaylistActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // A tap on the group already selected does nothing, so that group is not loaded again.
        if (position != activity.selectedIndex) {
            activity.selectPlaylist(position);
        }
    }

    @Override
    public void onContentRequested() {
        // kind is not read here; both the group list and the lock end up loading with the
        // activity's current state.
        activity.loadPlaylists();
    }
}
