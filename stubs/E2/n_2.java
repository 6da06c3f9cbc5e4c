// Stand-in for an unidentified library class (obfuscated E2.n_2), as referenced by the library
// copy in app.media.session.SessionHandler; not the real library.
package E2;

public class n_2 {
}
