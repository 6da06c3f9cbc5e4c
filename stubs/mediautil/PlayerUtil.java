// Stand-in for media3's Util play-button helpers (renamed mediautil.PlayerUtil:
// shouldShowPlayButton, handlePlayButtonAction), as referenced by the library copy of media3's
// PlayerControlView in app/ui; not the real library.
package mediautil;

import media.PlayerApi;

public final class PlayerUtil {
    public static boolean shouldShowPlayButton(PlayerApi player, boolean playIfSuppressed) {
        return false;
    }

    public static boolean handlePlay(PlayerApi player) {
        return false;
    }
}
