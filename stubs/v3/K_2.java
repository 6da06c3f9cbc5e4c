// Stand-in for Google Mobile Ads' internal interstitial binder interface (obfuscated v3.K_2; a1 =
// set the full-screen content callback), as referenced by app.task2.ApiClient; not the real
// library.
package v3;

import android.os.RemoteException;

public interface K_2 {
    void a1(s_2 callback) throws RemoteException;
}
