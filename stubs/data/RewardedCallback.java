// Stand-in for the app's FullScreenContentCallback of a shown Google Mobile Ads rewarded ad, as
// created by app.task2.ApiClient.showRewardedAd; not the real library. Ads never show here, so none
// of its events ever fire; the caller goes straight on to its CompletionListener.
package data;

import app.task2.ApiClient;
import listeners.CompletionListener;
import rewarded.RewardedAdManager;

public class RewardedCallback {
    public RewardedCallback(ApiClient client, RewardedAdManager adManager, CompletionListener listener,
            boolean flag) {
    }
}
