// Stand-in for the OnInitializationCompleteListener that MyApplication passes to Google Mobile Ads'
// initialisation (obfuscated ads.AdsInitListener); not the real SDK. The stand-in initialisation
// never reports back.
package ads;

public class AdsInitListener {
}
