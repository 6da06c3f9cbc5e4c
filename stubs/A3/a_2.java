// Stand-in for Google Mobile Ads' InterstitialAd (obfuscated A3.a_2; b = show), as used by
// app.task2.ApiClient.showInterstitial; not the real library. Ads never load here.
package A3;

import android.app.Activity;
import android.content.Context;

public abstract class a_2 {
    public abstract void b(Activity activity);

    // InterstitialAd.load, as the home screens call it: no ad loads, so the callback is never called.
    public static void load(Context context, String adUnitId, p3.f_2 adRequest, ads.AdConfigNpa loadCallback) {
    }
}
