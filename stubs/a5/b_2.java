// Stand-in for the UMP consent SDK (obfuscated a5.b_2: p =
// UserMessagingPlatform.getConsentInformation, a = getConsentStatus), as used by
// app.task2.ApiClient's ad gating; not the real library.
package a5;

import android.content.Context;

public class b_2 {
    // ConsentStatus.UNKNOWN: the consent server can't be reached here, so no status is ever
    // obtained.
    private static final int UNKNOWN = 0;

    public static b_2 p(Context context) {
        return new b_2();
    }

    public int a() {
        return UNKNOWN;
    }
}
