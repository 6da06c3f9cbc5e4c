// Stand-in for Google Mobile Ads' AdRequest (obfuscated p3.f_2), as used by
// app.task2.ApiClient.loadBannerAd; not the real library.
package p3;

public class f_2 {
    public f_2(e_2 builder) {
    }
}
