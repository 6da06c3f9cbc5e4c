// Stand-in for the obfuscated Google Mobile Ads class bD (its bundled ExoPlayerImpl: skip-silence flag
// o0 and listener set O), as referenced by case 5 of the merged library copy app.task2.TaskRunnable.
// Not the real library.
package com.google.android.gms.internal.ads;

public class bD {
    public boolean o0;
    public Nl O;
}
