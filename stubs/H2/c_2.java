// Stand-in for an unidentified library class (obfuscated H2.c_2), as referenced by the library
// copy in app.media.session.SessionHandler; not the real library.
package H2;

public class c_2 {
}
