// Stand-in for an unidentified provider interface (obfuscated Z2.c_2), as implemented by the
// library copy in app.media.session.SessionHandler; not the real library.
package Z2;

public interface c_2 {
    Object c();
}
