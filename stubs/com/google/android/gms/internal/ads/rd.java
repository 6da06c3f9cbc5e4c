// Stand-in for a Google Mobile Ads internal settable result (obfuscated rd), as referenced by the
// library copy in app.task2.ApiClient; not the real library.
package com.google.android.gms.internal.ads;

public class rd {
    public void b(Object value) {
    }

    public void c(Sm error) {
    }
}
