// Stand-in for a Glide model loader (obfuscated J2.a_2), as constructed by the library copy in
// app.media.session.SessionHandler; not the real library.
package J2;

import I2.q_2;
import k2.k_2;

public class a_2 implements q_2 {
    public a_2(k_2 source) {
    }
}
