// Stand-in for Google Mobile Ads' internal AdError parcel (obfuscated v3.u0_2: code, message,
// domain, cause, response info), as referenced by the library copy in app.task2.ApiClient; not the
// real library.
package v3;

import android.os.IBinder;

public class u0_2 {
    public u0_2(int code, String message, String domain, u0_2 cause, IBinder responseInfo) {
    }
}
