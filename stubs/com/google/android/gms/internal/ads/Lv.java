// Stand-in for Google Mobile Ads' shaded FutureCallback (obfuscated Lv: b = onSuccess, r =
// onFailure), as implemented by app.task2.ApiClient; not the real library.
package com.google.android.gms.internal.ads;

public interface Lv {
    void b(Object obj);

    void r(Throwable th);
}
