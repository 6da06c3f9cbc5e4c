// Stand-in for the obfuscated Google Mobile Ads class Uq (its bundled ExoPlayer's component listener),
// as referenced by case 5 of the merged library copy app.task2.TaskRunnable. Not the real library.
package com.google.android.gms.internal.ads;

public class Uq {
    public Object F;
}
