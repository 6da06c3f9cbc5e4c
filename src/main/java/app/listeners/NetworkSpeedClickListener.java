/*
 * Handles taps on the network speed screen, with the kind fixed at construction choosing the
 * action: kind 0 closes the activity, and any other kind swaps the button for a progress bar and
 * starts the next step half a second later.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;

import mellelor.universal.R;
import mellelor.universal.activity.NetworkSpeedActivity;

import scanner.handler.RunnableTask;

public final class NetworkSpeedClickListener implements View.OnClickListener {
    public final int kind;
    public final NetworkSpeedActivity activity;
    public NetworkSpeedClickListener(NetworkSpeedActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                activity.finish();
                return;
            }

            default:
                activity.findViewById(R.id.Button).setVisibility(View.GONE);
                activity.findViewById(R.id.ProgressBar).setVisibility(View.VISIBLE);
                // new Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one, as a click callback does.
                new Handler().postDelayed(new RunnableTask(22, activity), 500L);
        }
    }
}
