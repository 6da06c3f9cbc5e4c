// Stand-in for the InterstitialAdLoadCallback that the home screens pass to Google Mobile Ads'
// InterstitialAd.load for the non-personalised request (obfuscated ads.AdConfigNpa); not the real
// SDK. Ads never load here, so it is never called.
package ads;

public class AdConfigNpa {
}
