// Stand-in for the obfuscated Google Mobile Ads class db (gms-ads internals), as referenced by case 3
// of the merged library copy app.task2.TaskRunnable. Not the real library.
package com.google.android.gms.internal.ads;

public class db {
    public void F(boolean flag) {
    }
}
