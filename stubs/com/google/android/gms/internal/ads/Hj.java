// Stand-in for the obfuscated Google Mobile Ads class Hj (a native ad's asset views), as referenced by
// case 4 of the merged library copy app.task2.TaskRunnable. Not the real library.
package com.google.android.gms.internal.ads;

import android.view.View;

import java.util.Map;

public class Hj {
    public View c() {
        return null;
    }

    public Map l() {
        return null;
    }

    public Map m() {
        return null;
    }
}
