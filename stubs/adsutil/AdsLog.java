// Stand-in for Google Mobile Ads' internal logger (obfuscated adsutil.AdsLog), as MyApplication
// calls it; not the real SDK.
package adsutil;

import android.util.Log;

public final class AdsLog {
    public static void error(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }

    public static void debug(String message) {
        Log.d("Ads", message);
    }
}
