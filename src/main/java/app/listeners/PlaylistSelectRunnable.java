package app.listeners;

import dialogs.AccountSettings;
import mellelor.universal.activity.FilterPlaylistActivity;
import models.Category;
import utils.AppUtils;

/**
 * Posted by FilterPlaylistActivity once a group is chosen (kind 0): starts the group over from its
 * first page (paging flags cleared) and loads it, through the parental lock for a restricted one.
 */
public final class PlaylistSelectRunnable implements Runnable {

    public final int kind;
    public final FilterPlaylistActivity activity;
    public final int position;

    public PlaylistSelectRunnable(FilterPlaylistActivity activity, int position, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        // The flags and page are reset before either branch. So a locked group also starts from
        // page 1 once it is opened.
        activity.needsRefresh = Boolean.FALSE;
        activity.filterChanged = Boolean.FALSE;
        activity.canRefresh = Boolean.FALSE;
        activity.pageNumber = 1;
        // position must index activity.playlists; an out-of-range value throws here.
        if (AppUtils.isRestricted(((Category) activity.playlists.get(position)).id)) {
            new AccountSettings(activity, position, new PlaylistListener(activity, 3));
        } else {
            activity.loadPlaylists();
        }
    }
}
