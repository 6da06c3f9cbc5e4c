// Stand-in for the track-row click listener of media3's PlayerControlView TrackSelectionAdapter
// (renamed app.ui.TrackSelectListener), as referenced by the library copy app.ui.TrackListAdapter;
// not the real library.
package app.ui;

import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;

public class TrackSelectListener implements View.OnClickListener {
    public TrackSelectListener(TrackListAdapter adapter, Player player, TrackGroup group,
            SourceEntry track, int kind) {
    }

    @Override
    public void onClick(View view) {
    }
}
