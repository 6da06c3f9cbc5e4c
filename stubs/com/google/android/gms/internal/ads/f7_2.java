// Stand-in for Google Mobile Ads' internal flag holder (obfuscated f7_2), as referenced by the
// library copy in app.task2.ApiClient; not the real library.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class f7_2 {
    public static Object N0;
    public static Object a5;
    // As MyApplication uses it: a(ctx) loads the flags, ya is the "initialise on a background
    // thread" flag key.
    public static Object ya;

    public static void a(Context context) {
    }
}
