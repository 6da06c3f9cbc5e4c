// Stand-in for the app's FullScreenContentCallback of a shown Google Mobile Ads interstitial, as
// created by app.task2.ApiClient.showInterstitial; not the real library. Ads never show here, so
// none of its events ever fire; the caller goes straight on to its EpisodeSelectCallback.
package data;

import app.task2.ApiClient;
import interstitial.InterstitialAdManager;

public class InterstitialCallback {
    public InterstitialCallback(ApiClient client, InterstitialAdManager adManager, int position) {
    }
}
