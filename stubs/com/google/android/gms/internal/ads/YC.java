// Stand-in for the obfuscated Google Mobile Ads class YC (its bundled ExoPlayer), as referenced by
// case 5 of the merged library copy app.task2.TaskRunnable. Not the real library.
package com.google.android.gms.internal.ads;

public class YC {
    public bD D;
}
