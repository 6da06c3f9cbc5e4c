// Stand-in for media3 session's MediaSessionImpl (obfuscated D1.B_2), as referenced by library
// copies in the app; not the real library. Field p is its PlayerWrapper.
package D1;

import androidx.media3.common.Player;

public class B_2 {
    public Player p;
    public android.os.Handler k;
}
