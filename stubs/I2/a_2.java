// Stand-in for Glide's AssetUriLoader.AssetFetcherFactory (obfuscated I2.a_2), as implemented by
// the library copy in app.media.session.SessionHandler; not the real library.
package I2;

import android.content.res.AssetManager;

import C2.e_2;

public interface a_2 {
    e_2 j(AssetManager assetManager, String assetPath);
}
