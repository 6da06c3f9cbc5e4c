// Stand-in for the obfuscated Google Mobile Ads class cp (only its static a is read), as referenced by
// case 5 of the merged library copy app.task2.TaskRunnable. Not the real library.
package com.google.android.gms.internal.ads;

public class cp {
    public static int a;
}
