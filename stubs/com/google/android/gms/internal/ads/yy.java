// Stand-in for the obfuscated, merged Google Mobile Ads class yy (here a player event, kind 25), as
// referenced by case 5 of the merged library copy app.task2.TaskRunnable. Not the real library.
package com.google.android.gms.internal.ads;

public class yy {
    public yy(int kind) {
    }
}
