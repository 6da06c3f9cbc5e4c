// Stand-in for a Google Mobile Ads internal constant (obfuscated Fx.b), as referenced by the
// library copy in app.task2.ApiClient (kind 14); not the real library.
package com.google.android.gms.internal.ads;

public final class Fx {
    public static Object b;
}
