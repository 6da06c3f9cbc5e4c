package actions;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import java.util.ArrayList;

import app.base.BaseViewHolder;
import app.base.CancelableTask;
import app.core.ActivityWrapper;
import app.model.StreamModel;
import app.ui.ContentAdapter;
import app.ui.adapters.PosterAdapter;
import database.Database;
import interfaces.PageListener;
import model.PlaylistModel;
import mellelor.universal.activity.UsersListActivity;
import mellelor.universal.activity.ui.SingleStreamActivity;
import player.ui.ActionListener;

/**
 * Two kinds of action, chosen by the constructor.
 * With a screen: owner is the screen and items what the action works on (17 the cast list of
 * DetailsMovieActivity, 19 the menu of SelectPlayerActivity, both read by ClickDispatcher; 18 the
 * player intent that SearchActivity starts once the parental password is given).
 * With an adapter and a row: the row's long-press menu (dialog.DialogUtils.showActionMenu), whose
 * entry 0 deletes the row (26 a poster row, 27 a saved single stream, 28 a saved account or
 * playlist).
 */
public final class ClickAction implements DialogInterface.OnClickListener, PageListener {

    public final int mode;
    public final Object owner;
    public final Object items;
    public final BaseViewHolder holder;

    /**
     * The screen form leaves holder null, so this form must never reach onClick.
     */
    public ClickAction(Activity owner, int mode, Object items) {
        this.mode = mode;
        this.owner = owner;
        this.items = items;
        this.holder = null;
    }

    /**
     * The row form leaves items null, so onContentRequested is only for the screen form.
     */
    public ClickAction(CancelableTask adapter, int mode, BaseViewHolder holder) {
        this.mode = mode;
        this.owner = adapter;
        this.items = null;
        this.holder = holder;
    }

    /** Mode 18: the password was accepted, so the held player intent starts. */
    @Override
    public void onContentRequested() {
        ((Activity) owner).startActivity((Intent) items);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The menu has the one entry "delete" at index 0.
        if (which != 0) {
            return;
        }
        // The position is read at click time. It is -1 when the row has already left the list, and
        // then nothing is deleted.
        int position = holder.getAdapterPosition();
        if (position < 0) {
            return;
        }
        // Each branch removes the stored copy first, then the list entry, then notifies. That way
        // the count is right before the screen refreshes its empty state.
        switch (mode) {
            case 26: {
                PosterAdapter adapter = (PosterAdapter) owner;
                // A poster row only leaves the list. Nothing is removed from storage.
                adapter.items.remove(position);
                adapter.notifyItemRemoved(position);
                break;
            }
            case 27: {
                ContentAdapter adapter = (ContentAdapter) owner;
                ArrayList streams = (ArrayList) adapter.list;
                StreamModel stream = (StreamModel) streams.get(position);
                ((Database) adapter.database).db.delete("tbl_single_stream", "title=? AND url=?",
                        new String[]{stream.title, stream.url});
                streams.remove(position);
                adapter.notifyItemRemoved(position);
                ((SingleStreamActivity) ((ActionListener) adapter.extra).target).updateEmptyState();
                break;
            }
            // Mode 28 and any other mode land here as saved accounts.
            default: {
                ContentAdapter adapter = (ContentAdapter) owner;
                ArrayList playlists = (ArrayList) adapter.list;
                PlaylistModel playlist = (PlaylistModel) playlists.get(position);
                ((Database) adapter.database).db.delete("tbl_users", "id=?", new String[]{playlist.id});
                playlists.remove(position);
                adapter.notifyItemRemoved(position);
                ((UsersListActivity) ((ActivityWrapper) adapter.extra).activity).updateViews();
                break;
            }
        }
        // Reached only after a deletion. The early returns leave the dialog as it is.
        dialog.dismiss();
    }
}
