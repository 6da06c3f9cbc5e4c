// Stand-in for media3's Player.Events (renamed media.PlayerEvents), as referenced by the library
// copy of media3's PlayerControlView in app/ui; not the real library. The copy reads its flags,
// which the real class keeps private.
package media;

import androidx.media3.common.FlagSet;

public class PlayerEvents {
    public FlagSet flags;
}
