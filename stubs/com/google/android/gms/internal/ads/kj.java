// Stand-in for the obfuscated Google Mobile Ads class kj (a native ad's view binder), as referenced by
// case 4 of the merged library copy app.task2.TaskRunnable. The type of its field l is not named by the
// line, so it is nested here. Not the real library.
package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.ImageView;

import java.util.Map;

public class kj {
    public Object u;
    public Engine l;

    public ImageView.ScaleType q() {
        return null;
    }

    public static class Engine {
        public void i(View parent, View view, Map assetViews, Map clickableViews, boolean flag, ImageView.ScaleType scaleType, int mode) {
        }
    }
}
