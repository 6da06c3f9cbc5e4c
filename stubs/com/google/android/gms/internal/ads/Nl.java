// Stand-in for the obfuscated Google Mobile Ads class Nl (its bundled ExoPlayer's ListenerSet:
// i = queueEvent, h = flushEvents), as referenced by case 5 of the merged library copy
// app.task2.TaskRunnable. Not the real library.
package com.google.android.gms.internal.ads;

public class Nl {
    public void i(int eventFlag, yy event) {
    }

    public void h() {
    }
}
