// Stand-in for media3's Util (obfuscated s0.u_2; a is SDK_INT, I is getTrackTypeString, K is
// handlePlayButtonAction), as referenced by library copies in the app; not the real library.
package s0;

import androidx.media3.common.Player;

public class u_2 {
    public static int a;

    public static String I(int trackType) {
        return null;
    }

    public static void K(Player player) {
    }

    // postOrRun, as the library copy in app.task2.ApiClient calls it.
    public static boolean W(android.os.Handler handler, Runnable runnable) {
        return false;
    }
}
