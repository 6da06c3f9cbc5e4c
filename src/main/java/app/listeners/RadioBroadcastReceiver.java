/*
 * Serves three unrelated broadcasts, chosen by the eventType fixed at construction. Type 0 stops
 * the shared radio player when a call rings or is answered. Type 1 records the HDMI audio plug
 * state in fw.d. Any other type clears two flags under a lock, logs a message and then calls
 * i2.a_2.D with the context.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.google.android.gms.internal.ads.fw;

import mellelor.universal.activity.RadioActivity;

public final class RadioBroadcastReceiver extends BroadcastReceiver {
    public final int eventType;
    public RadioBroadcastReceiver(int eventType) {
        this.eventType = eventType;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (eventType) {
            case 0:
                String action = intent.getStringExtra("state");
                try {
                    // Only acts while the shared player reports it is playing, so an idle radio is
                    // left alone.
                    if (!RadioActivity.player.isPlaying())
                        return;

                    // If the state extra is missing, action is null and equals throws; the
                    // exception is caught below, and it can only happen while the player is
                    // playing, because the check above returns first.
                    boolean offhook = action.equals(TelephonyManager.EXTRA_STATE_OFFHOOK);
                    boolean ringing = action.equals(TelephonyManager.EXTRA_STATE_RINGING);
                    if (offhook || ringing)
                        RadioActivity.player.setPlayWhenReady(false);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                if ("android.media.action.HDMI_AUDIO_PLUG".equals(intent.getAction())) {
                    int i = intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1);
                    // A missing extra yields -1, which, like any value other than 0 or 1, leaves
                    // fw.d unchanged.
                    if (i == 0)
                        fw.d = 1;
                    else if (i == 1)
                        fw.d = 2;
                }
                return;
            default:
                // The two assignments and the log call run while holding the monitor of z3.f_2.b,
                // so code synchronizing on that object sees both flags cleared together;
                // i2.a_2.D(context) runs after the lock is released.
                synchronized (z3.f_2.b) {
                    z3.f_2.c = false;
                    z3.f_2.d = false;
                    z3.g.i("Ad debug logging enablement is out of date.");
                }
                i2.a_2.D(context);
                return;
        }
    }
}
