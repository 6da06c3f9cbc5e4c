// Stand-in for the app's rewarded-ad loader on Google Mobile Ads (RewardedAd.load, keeping the
// loaded ad in currentAd), as used by app.task2.ApiClient.showRewardedAd; not the real library. The
// ad network can't be had here: no request is ever filled, so currentAd stays null and the caller
// goes on without an ad.
package rewarded;

import android.content.Context;

import com.google.android.gms.internal.ads.yc;

public class RewardedAdManager {
    public static yc currentAd;

    public RewardedAdManager(Context context, int kind) {
    }

    // No ad is filled, so currentAd is left null.
    public void load() {
    }
}
