// Stand-in for Glide's AssetPathFetcher (merged, obfuscated C2.k_2), as constructed by the library
// copy in app.media.session.SessionHandler; not the real library.
package C2;

import android.content.res.AssetManager;

public class k_2 implements e_2 {
    public k_2(AssetManager assetManager, String assetPath, int kind) {
    }
}
