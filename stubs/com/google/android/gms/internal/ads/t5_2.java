// Stand-in for the callback type of Google Mobile Ads' internal activity tracker (obfuscated t5_2),
// as referenced by the library copy in app.task2.ApiClient; not the real library.
package com.google.android.gms.internal.ads;

public interface t5_2 {
}
