// Stand-in for an unidentified library class (obfuscated E2.r_2) that a provider in the library
// copy in app.media.session.SessionHandler builds; not the real library.
package E2;

import H2.c_2;

public class r_2 {
    public r_2(c_2 a, c_2 b, c_2 c, c_2 d, n_2 e, n_2 f, Object g) {
    }
}
