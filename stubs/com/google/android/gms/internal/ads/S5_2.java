// Stand-in for a Google Mobile Ads internal service client (obfuscated S5_2; m() = disconnect), as
// referenced by the library copy in app.task2.ApiClient; not the real library.
package com.google.android.gms.internal.ads;

public class S5_2 {
    public void m() {
    }
}
