// Stand-in for a merged library class (obfuscated q5.d_2): media3's
// SynchronousMediaCodecAdapter.Factory among others, as referenced by library copies in the app;
// not the real library.
package q5;

import G0.h_2;
import G0.i_2;
import G0.j;

public class d_2 implements i_2, U5.l_2 {
    public d_2(int kind) {
    }

    @Override
    public j t(h_2 config) {
        return null;
    }
}
