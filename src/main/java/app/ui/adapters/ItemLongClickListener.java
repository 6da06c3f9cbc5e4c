/*
 * Handles long presses on poster, stream and playlist rows by opening an action menu through
 * DialogUtils.showActionMenu. The menu gets a ClickAction that pairs the adapter, a fixed action
 * code and the pressed row's holder, and the type given at construction picks the branch and the
 * casts.
 */
package app.ui.adapters;

import app.base.BaseViewHolder;
import app.base.CancelableTask;

import actions.ClickAction;
import app.ui.ContentAdapter;
import dialog.DialogUtils;

import android.content.Context;
import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final BaseViewHolder holder;
    public final CancelableTask owner;
    public final int type;

    public ItemLongClickListener(CancelableTask owner, BaseViewHolder holder, int type) {
        this.type = type;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(final View view) {
        switch (type) {
            case 0:
                // Type 0 is a poster row; the menu uses the PosterAdapter's context field and
                // action code 26.
                PosterItemHolder posterItemHolder = (PosterItemHolder) holder;
                PosterAdapter adapter = (PosterAdapter) owner;
                ClickAction posterAction = new ClickAction(adapter, 26, posterItemHolder);
                DialogUtils.showActionMenu(adapter.context, posterAction);
                break;
            case 1:
                // Stream and playlist rows both take their Context from the ContentAdapter's data
                // field and differ only in code, 27 or 28.
                StreamHolder streamHolder = (StreamHolder) holder;
                ContentAdapter streamAdapter = (ContentAdapter) owner;
                ClickAction streamAction = new ClickAction(streamAdapter, 27, streamHolder);
                DialogUtils.showActionMenu((Context) streamAdapter.data, streamAction);
                break;
            default:
                // Any type other than 0 and 1 is treated as a playlist row.
                PlaylistHolder playlistHolder = (PlaylistHolder) holder;
                ContentAdapter playlistAdapter = (ContentAdapter) owner;
                ClickAction playlistAction = new ClickAction(playlistAdapter, 28, playlistHolder);
                DialogUtils.showActionMenu((Context) playlistAdapter.data, playlistAction);
                break;
        }

        // The long press is consumed, so no regular click follows it.
        return true;
    }
}
