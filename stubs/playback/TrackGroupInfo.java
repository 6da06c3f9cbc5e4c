// Stand-in for media3's Tracks.Group (renamed playback.TrackGroupInfo), as referenced by the
// library copy of media3's PlayerControlView in app/ui (SourceEntry, TrackListAdapter); not the real
// library. The copy reads its group and selection flags, which the real class keeps private.
package playback;

import androidx.media3.common.TrackGroup;

public class TrackGroupInfo {
    public TrackGroup group;
    public boolean[] selected;
}
