// Stand-in for OneSignal's OneSignal object (v5; obfuscated consent.ConsentManager), as the app
// uses it: holder is its lazy OneSignalImp (OneSignal.initWithContext), getInstance() its
// notifications manager (OneSignal.getNotifications()); not the real SDK. No OneSignal service is
// reached here: initialising and asking for the notification permission do nothing.
package consent;

import com.onesignal.internal.OneSignalImp;

import kotlin.Lazy;
import kotlin.LazyKt;

public class ConsentManager {
    public static final Lazy<OneSignalImp> holder = LazyKt.lazy(OneSignalImp::new);

    private static final ConsentManager instance = new ConsentManager();

    public static ConsentManager getInstance() {
        return instance;
    }

    public void requestPermission(boolean fallbackToSettings, ConsentCallback callback) {
    }
}
