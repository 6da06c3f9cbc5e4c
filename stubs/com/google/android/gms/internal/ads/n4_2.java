// Stand-in for the obfuscated Google Mobile Ads class n4_2 (a signal task: i builds it, m runs it), as
// referenced by case 7 of the merged library copy app.task2.TaskRunnable. Not the real library.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class n4_2 {
    public static n4_2 i(Context context, String id, boolean requested, Object options) {
        return new n4_2();
    }

    public void m() {
    }
}
