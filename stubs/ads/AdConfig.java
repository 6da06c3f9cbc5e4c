// Stand-in for the RewardedAdLoadCallback that the home screens pass to Google Mobile Ads'
// RewardedAd.load (obfuscated ads.AdConfig); not the real SDK. Ads never load here, so it is never
// called.
package ads;

public class AdConfig {
}
