// Stand-in for the track-row click listener of media3's PlayerControlView TrackSelectionAdapter
// (renamed app.ui.TrackSelectListener), as referenced by the library copy app.ui.TrackListAdapter;
// not the real library.
package app.ui;

import android.view.View;

import media.MediaTrackGroup;
import media.PlayerApi;

public class TrackSelectListener implements View.OnClickListener {
    public TrackSelectListener(TrackListAdapter adapter, PlayerApi player, MediaTrackGroup group,
            SourceEntry track, int kind) {
    }

    @Override
    public void onClick(View view) {
    }
}
