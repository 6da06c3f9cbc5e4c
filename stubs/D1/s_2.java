// Stand-in for media3 session's MediaSession (obfuscated D1.s_2; a() is release), as built by
// PlayerLiveActivity for its player through the constructor that MediaSession.Builder calls, which
// the real class (media3-session, not on the build's classpath) keeps package-private. Nothing is
// published to the system, and media keys reach the player only through the activity's own
// onKeyDown. Not the real library.
package D1;

import android.content.Context;
import android.os.Bundle;

import androidx.media3.common.Player;

import java.util.List;

public class s_2 {
    public s_2(Context context, Player player, List<?> customLayout, L4.e_2 callback, Bundle tokenExtras,
               Bundle sessionExtras, u2.c_2 bitmapLoader) {
    }

    public void a() {
    }
}
