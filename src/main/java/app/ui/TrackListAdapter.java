/*
 * Feeds one settings list in the player controls: a leading row, then one row per SourceEntry
 * track. setTracks replaces the list and sets the subtitle button's icon and description from the
 * tracks' selected flags. Binding reads the player's current TrackSelectionParameters to mark
 * which row is active. A click on the leading row goes to ClickHandler kind 1 (automatic audio)
 * for variant 0, or kind 3 (text off) for any other variant. Clicks on track rows go to
 * TrackSelectListener.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import mellelor.universal.R;

import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionParameters;
import app.base.CancelableTask;
import app.base.BaseViewHolder;

public final class TrackListAdapter extends CancelableTask {
    /**
     * 0 gives an automatic leading row and any other value an off row. Only variant 1 also resets
     * each track row's indicator to that track's selected state.
     */
    public final int variant;
    /**
     * host and playerView hold the same PlayerControls.
     */
    public final PlayerControls host;
    public final PlayerControls playerView;

    public List<SourceEntry> tracks = new ArrayList<>();

    public TrackListAdapter(final PlayerControls host, final int variant) {
        super();
        this.variant = variant;
        this.host = host;
        this.playerView = host;
    }

    private final void log(final String msg) {
    }

    @Override
    public final int getItemCount() {
        // One extra row at position 0.
        return tracks.isEmpty() ? 0 : tracks.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        switch (variant) {
            case 1:
                bindItem((LabelViewHolder) holder, position);
                break;
            default:
                bindItem((LabelViewHolder) holder, position);
                break;
        }
    }

    @NonNull
    @Override
    public final BaseViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(host.getContext())
                        .inflate(
                                R.layout.setting,
                                parent,
                                /* attachToRoot= */ false);
        return new LabelViewHolder(view);
    }

    /**
     * Returns true as soon as any listed track's group has an override in parameters. An empty
     * list gives false, which marks the automatic row active.
     */
    public boolean containsAnyTrack(TrackSelectionParameters parameters) {
        for (int i = 0; i < tracks.size(); i++) {
            TrackGroup groupA = tracks.get(i).info.group;
            if (parameters.overrides.containsKey(groupA)) {
                return true;
            }
        }
        return false;
    }

    public void setTracks(final List<SourceEntry> tracks) {
        // The flag is set when any entry's selected flag at its index is true. Override data plays
        // no part here.
        boolean hasOverrides = false;
        for (int i = 0; i < tracks.size(); i++) {
            SourceEntry trackA = tracks.get(i);
            if (trackA.info.selected[trackA.index]) {
                hasOverrides = true;
                break;
            }
        }
        // The button is updated for every variant, and skipped when the controls have no subtitle
        // button.
        if (playerView.subtitleButton != null) {
            playerView.subtitleButton.setImageDrawable(
                    hasOverrides
                            ? playerView.trackOnIcon
                            : playerView.trackOffIcon);
            playerView.subtitleButton.setContentDescription(
                    hasOverrides
                            ? playerView.trackOnDesc
                            : playerView.trackOffDesc);
        }
        // The list is stored as given, after the button update, so later changes by the caller
        // show up in this adapter.
        this.tracks = tracks;
    }

    public void bindItem(@NonNull LabelViewHolder holder, int position) {
        switch (variant) {
            case 0:
                bindDefaultRow(holder, position);
                break;
            case 1:
                bindSubtitleRow(holder, position);
                break;
            default:
                bindDefaultRow(holder, position);
                break;
        }
    }

    private void bindDefaultRow(@NonNull LabelViewHolder holder, int position) {
        bindRow(holder, position);
    }

    private void bindSubtitleRow(@NonNull LabelViewHolder holder, int position) {
        bindRow(holder, position);
        // Track rows only: the indicator bindRow set is replaced by the track's selected state. A
        // selected row then shows as active even without an override.
        if (position > 0) {
            SourceEntry track = tracks.get(position - 1);
            boolean trackSel = track.info.selected[track.index];
            holder.indicator.setVisibility(
                    trackSel ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /** Binds the row title, its selection indicator and its click listener. */
    public final void bindRow(@NonNull LabelViewHolder holder, int position) {
        Player player = host.player;
        // With no player the row keeps whatever it showed when last bound, including its old click
        // listener.
        if (player == null) {
            return;
        }
        // Row 0 is the leading row. Track rows map to tracks.get(position - 1).
        if (position == 0) {
            if (variant == 0) {
                holder.title.setText(R.string.track_auto);
                TrackSelectionParameters parameters = playerView.player
                        .getTrackSelectionParameters();
                // The automatic row is marked active only when none of the listed groups has an
                // override.
                boolean hasAudioOverrides = containsAnyTrack(parameters);
                holder.indicator.setVisibility(
                        hasAudioOverrides ? View.INVISIBLE : View.VISIBLE);
                holder.itemView.setOnClickListener(
                        new ClickHandler(1, this));
            } else {
                holder.title.setText(R.string.track_off);
                // The off row is active when no listed track is selected.
                boolean subtitlesHidden = true;
                for (int ii = 0; ii < tracks.size(); ii++) {
                    SourceEntry trackA = tracks.get(ii);
                    if (trackA.info.selected[trackA.index]) {
                        subtitlesHidden = false;
                        break;
                    }
                }
                holder.indicator.setVisibility(
                        subtitlesHidden ? View.VISIBLE : View.INVISIBLE);
                holder.itemView.setOnClickListener(
                        new ClickHandler(3, this));
            }
            return;
        }
        SourceEntry track = tracks.get(position - 1);
        TrackGroup trackGroup = track.info.group;
        // A track row is marked only when its group has an override and the track itself is
        // selected. A selection made without an override leaves the row unmarked.
        boolean currentOverride =
                player.getTrackSelectionParameters().overrides.get(trackGroup) != null
                        && track.info.selected[track.index];
        holder.title.setText(track.label);
        holder.indicator.setVisibility(
                currentOverride ? View.VISIBLE : View.INVISIBLE);
        // A new listener is made on each bind, capturing the current player, group and entry, so a
        // recycled row never keeps the previous track's listener.
        holder.itemView.setOnClickListener(
                new TrackSelectListener(this, player, trackGroup, track, 0));
    }
}
