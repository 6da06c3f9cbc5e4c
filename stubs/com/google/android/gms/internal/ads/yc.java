// Stand-in for Google Mobile Ads' RewardedAd implementation (obfuscated yc; c holds the full-screen
// content callback, b = show), as used by app.task2.ApiClient.showRewardedAd; not the real library.
// Ads never load here, so no instance reaches the app.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;

public class yc {
    public final v3.s_2 c = new v3.s_2(null);

    public void b(Activity activity, Object rewardListener) {
    }

    // RewardedAd.load, as the home screens call it: no ad loads, so the callback is never called.
    public static void a(Context context, String adUnitId, p3.f_2 adRequest, ads.AdConfig loadCallback) {
    }
}
