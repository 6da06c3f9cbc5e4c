/*
 * Shows one of two toasts on the add-playlist screen when run: mode 0 gives a long link-copied
 * message and any other mode a short please-select-file message. As a Runnable, it can be posted
 * to run later on the UI thread.
 */
package app.listeners;

import android.widget.Toast;
import toast.ToastUtils;
import mellelor.universal.R;
import mellelor.universal.activity.AddPlaylistActivity;

public final class AddPlaylistToastRunnable implements Runnable {
    /**
     * Any value other than 0 gives the select-file toast.
     */
    public final int mode;
    public final AddPlaylistActivity activity;

    public AddPlaylistToastRunnable(AddPlaylistActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ToastUtils.show(activity, activity.getString(R.string.link_copied), Toast.LENGTH_LONG);
                return;
            default:
                ToastUtils.show(activity, activity.getString(R.string.please_select_file), Toast.LENGTH_SHORT);
                return;
        }
    }
}
