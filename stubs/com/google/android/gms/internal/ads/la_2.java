// Stand-in for Google Mobile Ads' internal mediation adapter provider (obfuscated
// gms.internal.ads.la_2), as MyApplication hands it to the ads client; not the real SDK.
package com.google.android.gms.internal.ads;

public class la_2 {
}
