// Stand-in for OneSignal's OneSignalImp (v5), as MyApplication calls it; not the real SDK. There is
// no OneSignal service here, so initialising does nothing.
package com.onesignal.internal;

import android.content.Context;

public class OneSignalImp {
    public void initWithContext(Context context, String appId) {
    }
}
