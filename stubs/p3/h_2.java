// Stand-in for Google Mobile Ads' AdView (obfuscated p3.h_2), as used by
// app.task2.ApiClient.loadBannerAd; not the real library. It shows no ad.
package p3;

import android.content.Context;

public class h_2 extends j {
    public h_2(Context context) {
        super(context);
    }
}
