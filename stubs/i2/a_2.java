// Stand-in for the obfuscated merged class i2.a_2: Play services' Api.AbstractClientBuilder, as
// referenced by the library copy app.api.status.ConnectionKey. Not the real library.
package i2;

import android.content.Context;

public class a_2 {
    // As the library copy in app.listeners.RadioBroadcastReceiver calls it: Google Mobile Ads'
    // refresh of its debug-logging setting.
    public static void D(Context context) {
    }
}
