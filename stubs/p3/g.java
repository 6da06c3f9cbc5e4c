// Stand-in for Google Mobile Ads' AdSize (obfuscated p3.g; h = the banner size constant), as used
// by app.task2.ApiClient.loadBannerAd; not the real library.
package p3;

public class g {
    public static final g h = new g();
}
