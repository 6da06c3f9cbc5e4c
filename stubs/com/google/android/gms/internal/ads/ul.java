// Stand-in for the R8-merged Google Mobile Ads callback gms.internal.ads.ul, in the role
// MyApplication uses (kind 1: the initialisation listener of MobileAdsSettingManager); not the real
// SDK.
package com.google.android.gms.internal.ads;

public class ul {
    public ul(int kind, Object target) {
    }
}
