// Stand-in for Glide's ModelLoader (obfuscated I2.q_2), as referenced by the library copy in
// app.media.session.SessionHandler; not the real library.
package I2;

public interface q_2 {
}
