// Stand-in for a Google Mobile Ads internal signal result (obfuscated jr: p = set success, k =
// still pending, o = set error), as referenced by the library copy in app.task2.ApiClient; not the
// real library.
package com.google.android.gms.internal.ads;

public class jr {
    public void p(boolean success) {
    }

    public boolean k() {
        return false;
    }

    public void o(Throwable th) {
    }
}
