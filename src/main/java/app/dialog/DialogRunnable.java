package app.dialog;

import android.app.Activity;
import android.app.Dialog;

/**
 * Work on a dialog posted to its activity's UI thread; kind picks the work. Kind 1 (ClickDispatcher
 * 22) closes the dialog.
 */
public final class DialogRunnable implements Runnable {

    public final Dialog dialog;
    public final Activity activity;
    public final int kind;

    public DialogRunnable(Dialog dialog, Activity activity, int kind) {
        this.dialog = dialog;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any kind other than 1 does nothing, so a wrong kind fails silently.
        switch (kind) {
            case 1:
                // By the time this runs the activity may be finishing, and its window is then
                // dismissed with it.
                if (!activity.isFinishing() && dialog.isShowing()) {
                    // isShowing also keeps a second posted close from dismissing the dialog twice.
                    dialog.dismiss();
                }
                break;
            default:
                break;
        }
    }
}
