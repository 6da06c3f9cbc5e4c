// Stand-in for Google Mobile Ads' AdRequest.Builder (obfuscated p3.e_2, merged class chosen by its
// int argument; k = addNetworkExtrasBundle), as used by app.task2.ApiClient.loadBannerAd; not the
// real library.
package p3;

import android.os.Bundle;

public class e_2 {
    public e_2(int kind) {
    }

    public e_2 k(Bundle networkExtras) {
        return this;
    }
}
