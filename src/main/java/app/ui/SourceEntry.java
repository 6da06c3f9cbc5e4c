/*
 * Pairs a track group, fetched from the TrackList by groupIndex at construction, with a track
 * index and a display label.
 */
package app.ui;

import playback.TrackGroupInfo;
import playback.TrackList;

public final class SourceEntry {
    public final TrackGroupInfo info;
    public final int index;
    public final String label;

    public SourceEntry(TrackList group, int groupIndex, int index, String str) {
        this.info = group.getGroups().get(groupIndex);
        this.index = index;
        this.label = str;
    }
}
