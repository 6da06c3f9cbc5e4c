// Stand-in for Glide's com.bumptech.glide.load.Key (updateDiskCacheKey as the copy names it,
// updateDigest), as referenced by the library copies Options and Transformation; not the real library.
package image.decode;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public interface Key {
    Charset CHARSET = StandardCharsets.UTF_8;

    void updateDigest(MessageDigest digest);
}
