// Stand-in for media3's Tracks.Group (renamed playback.TrackGroupInfo), as referenced by the
// library copy of media3's PlayerControlView in app/ui (SourceEntry, TrackListAdapter); not the real
// library.
package playback;

import media.MediaTrackGroup;

public class TrackGroupInfo {
    public MediaTrackGroup group;
    public boolean[] selected;
}
