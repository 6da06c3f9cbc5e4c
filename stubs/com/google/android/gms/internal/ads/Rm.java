// Stand-in for a Google Mobile Ads internal adapter record (obfuscated Rm; a = its name), as
// referenced by the library copy in app.task2.ApiClient; not the real library.
package com.google.android.gms.internal.ads;

public class Rm {
    public String a;
}
