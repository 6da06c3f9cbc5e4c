// Stand-in for Glide's MultiModelLoaderFactory (obfuscated I2.x_2), as referenced by the library
// copy in app.media.session.SessionHandler; not the real library.
package I2;

public class x_2 {
}
