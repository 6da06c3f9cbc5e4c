// Stand-in for Google Mobile Ads' BaseAdView (obfuscated p3.j; a = loadAd), as used by
// app.task2.ApiClient.loadBannerAd; not the real library. No ad ever loads, so the view stays
// empty.
package p3;

import android.content.Context;
import android.widget.FrameLayout;

public class j extends FrameLayout {
    public j(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(g adSize) {
    }

    public void a(f_2 adRequest) {
    }
}
