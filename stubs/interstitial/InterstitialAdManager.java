// Stand-in for the app's interstitial loader on Google Mobile Ads (InterstitialAd.load, keeping the
// loaded ad in currentAd), as used by app.task2.ApiClient.showInterstitial; not the real library.
// The ad network can't be had here: no request is ever filled, so currentAd stays null and the
// caller goes on without an ad.
package interstitial;

import android.content.Context;

public class InterstitialAdManager {
    public static A3.a_2 currentAd;

    public InterstitialAdManager(Context context, boolean flag) {
    }

    // No ad is filled, so currentAd is left null.
    public void load() {
    }
}
