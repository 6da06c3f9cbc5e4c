/*
 * Runs one of two follow-ups for a DialogActivity: mode 0 opens SingleStreamActivity with
 * FLAG_ACTIVITY_CLEAR_TOP and finishes the dialog activity, and any other mode calls
 * DialogActivity.openPlayerSelection.
 */
package app.listeners;

import android.content.Intent;

import mellelor.universal.activity.DialogActivity;
import mellelor.universal.activity.ui.SingleStreamActivity;

public final class RunnableDispatcher implements Runnable {

    public final DialogActivity dialogActivity;
    public final int mode;

    public RunnableDispatcher(DialogActivity dialogActivity, int mode) {
        this.mode = mode;
        this.dialogActivity = dialogActivity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                final Intent intent = new Intent(dialogActivity, SingleStreamActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                dialogActivity.startActivity(intent);
                // Finishing right after startActivity takes the dialog screen off the back stack.
                dialogActivity.finish(); break;
            default:
                DialogActivity.openPlayerSelection(dialogActivity);
                break;
        }
    }

}
