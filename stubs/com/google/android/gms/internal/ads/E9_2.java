// Stand-in for Google Mobile Ads' internal InterstitialAd implementation (obfuscated E9_2), as
// referenced by app.task2.ApiClient; not the real library. Ads never load, so no instance is made.
package com.google.android.gms.internal.ads;

import android.app.Activity;

public class E9_2 extends A3.a_2 {
    public v3.K_2 c;

    @Override
    public void b(Activity activity) {
    }
}
