// Stand-in for an unidentified library class (obfuscated G2.d_2), as constructed by the library
// copy in app.media.session.SessionHandler; not the real library.
package G2;

import android.content.Context;

public class d_2 {
    public d_2(Context context, boolean z) {
    }
}
