// Stand-in for Google Mobile Ads' internal Runnable that runs MobileAdsSettingManager's
// initialisation on another thread (obfuscated mobileads.InitTask), as MyApplication posts it; not
// the real SDK.
package mobileads;

import android.content.Context;

public class InitTask implements Runnable {
    private final MobileAdsManager manager;
    private final Context context;

    public InitTask(MobileAdsManager manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.initialize(context);
    }
}
