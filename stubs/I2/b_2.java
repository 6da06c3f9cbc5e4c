// Stand-in for Glide's AssetUriLoader (merged, obfuscated I2.b_2), as constructed by the library
// copy in app.media.session.SessionHandler; not the real library.
package I2;

import android.content.res.AssetManager;

public class b_2 implements q_2 {
    public b_2(AssetManager assetManager, int kind, a_2 factory) {
    }
}
