// Stand-in for Glide's ModelLoaderFactory (obfuscated I2.r_2), as implemented by the library copy
// in app.media.session.SessionHandler (m = build; the real interface also has teardown, which the
// copy lacks); not the real library.
package I2;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public interface r_2 {
    q_2 m(MultiModelLoaderFactory multiFactory);
}
