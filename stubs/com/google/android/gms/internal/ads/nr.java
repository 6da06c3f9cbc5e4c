// Stand-in for a Google Mobile Ads internal result listener (obfuscated nr), as referenced by the
// library copy in app.task2.ApiClient; not the real library.
package com.google.android.gms.internal.ads;

public class nr {
    public void a(jr result) {
    }

    public void h() {
    }
}
