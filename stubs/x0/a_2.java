// Stand-in for media3's AudioBecomingNoisyManager receiver (obfuscated x0.a_2), as referenced by
// the library copy in app.task2.ApiClient (kind 17); not the real library.
package x0;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public class a_2 extends BroadcastReceiver {
    public a_2(Object manager, Handler handler, t_2 listener) {
    }

    /**
     * Empty in this stub; media3's receiver notifies its listener of noisy-audio broadcasts.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
