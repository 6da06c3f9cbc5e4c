// Stand-in for Google Mobile Ads' internal MobileAdsSettingManager (obfuscated
// mobileads.MobileAdsManager), as MyApplication's inlined MobileAds.initialize uses it; not the real
// SDK. There is no ads SDK here: initialising completes without doing anything.
package mobileads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.la_2;
import com.google.android.gms.internal.ads.ul;

import java.util.ArrayList;

import ads.AdsInitListener;

public class MobileAdsManager {
    private static MobileAdsManager instance;

    public final Object lock = new Object();
    public final Object settingLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final ArrayList<AdsInitListener> listeners = new ArrayList<>();
    public Client client;

    public static synchronized MobileAdsManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsManager();
        }
        return instance;
    }

    public void ensureClient(Context context) {
        if (client == null) {
            client = new Client();
        }
    }

    public void getInitializationStatus() {
    }

    public void initialize(Context context) {
        synchronized (lock) {
            initializing = false;
            initialized = true;
        }
    }

    // The ads client (the SDK's IClientApi) that the settings manager talks to.
    public static class Client {
        public void setInitListener(ul listener) throws RemoteException {
        }

        public void setAdapterProvider(la_2 provider) throws RemoteException {
        }
    }
}
