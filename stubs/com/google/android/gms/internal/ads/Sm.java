// Stand-in for a Google Mobile Ads internal error result (obfuscated Sm), as referenced by the
// library copy in app.task2.ApiClient; not the real library.
package com.google.android.gms.internal.ads;

public class Sm {
    public Sm(int type, v3.u0_2 adError) {
    }
}
