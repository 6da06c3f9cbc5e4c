// Stand-in for Google Mobile Ads' internal thread-choice flags of MobileAds.initialize (obfuscated
// gms.internal.ads.D7_2: a initialises on a background thread, b on a second pool), as MyApplication
// reads them; not the real SDK. Both are off, so the stand-in initialisation runs on the calling
// thread.
package com.google.android.gms.internal.ads;

public class D7_2 {
    public static final D7_2 a = new D7_2(Boolean.FALSE);
    public static final D7_2 b = new D7_2(Boolean.FALSE);

    private final Object value;

    public D7_2(Object value) {
        this.value = value;
    }

    public Object s() {
        return value;
    }
}
