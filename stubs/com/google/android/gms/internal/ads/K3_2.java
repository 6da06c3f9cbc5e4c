// Stand-in for a Google Mobile Ads internal factory (obfuscated K3_2.z()), as referenced by the
// library copy in app.task2.ApiClient (kind 8); not the real library.
package com.google.android.gms.internal.ads;

public final class K3_2 {
    public static Object z() {
        return null;
    }
}
