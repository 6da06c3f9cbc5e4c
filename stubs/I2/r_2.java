// Stand-in for Glide's ModelLoaderFactory (obfuscated I2.r_2), as implemented by the library copy
// in app.media.session.SessionHandler; not the real library.
package I2;

public interface r_2 {
    q_2 m(x_2 multiFactory);
}
