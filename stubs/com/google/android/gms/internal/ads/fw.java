// Stand-in for Google Mobile Ads' internal holder of the HDMI audio plug state (obfuscated
// gms.internal.ads.fw), as the library copy in app.listeners.RadioBroadcastReceiver (kind 1) writes
// it; not the real SDK.
package com.google.android.gms.internal.ads;

public class fw {
    public static int d;
}
