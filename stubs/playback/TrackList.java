// Stand-in for media3's Tracks (renamed playback.TrackList), as referenced by the library copy of
// media3's PlayerControlView in app/ui (SourceEntry); not the real library. It lists the stand-in
// Tracks.Group, playback.TrackGroupInfo.
package playback;

import java.util.List;

public class TrackList {
    /**
     * Gives null here; media3's Tracks.getGroups gives a list, which is empty when there are no
     * tracks.
     */
    public List<TrackGroupInfo> getGroups() {
        return null;
    }
}
