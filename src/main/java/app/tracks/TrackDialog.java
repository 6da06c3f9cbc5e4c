package app.tracks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.ArrayList;
import java.util.Locale;

import mellelor.universal.R;

/**
 * The players' track choice: a list of the current tracks, grouped by type. A live channel offers
 * its video qualities and audio tracks; a movie or episode its audio tracks and subtitles. Each
 * type starts with an automatic row (and subtitles with an "off" row); a row marked with a check is
 * the track playing. Picking a row applies it to the player's track selection.
 */
public final class TrackDialog {

    /**
     * Only the static show is used; no instances.
     */
    private TrackDialog() {
    }

    public static void show(Activity activity, final ExoPlayer player, boolean live) {
        int[] types = live ? new int[]{C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO} : new int[]{C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT};
        TrackSelectionParameters current = player.getTrackSelectionParameters();
        Tracks tracks = player.getCurrentTracks();
        final ArrayList<CharSequence> labels = new ArrayList<>();
        // The selection each row stands for, built up front from the current parameters.
        final ArrayList<TrackSelectionParameters> choices = new ArrayList<>();
        for (int type : types) {
            String typeName = activity.getString(type == C.TRACK_TYPE_VIDEO ? R.string.track_video
                    : type == C.TRACK_TYPE_AUDIO ? R.string.track_audio : R.string.track_text);
            labels.add(typeName + ": " + activity.getString(R.string.track_auto));
            // Auto clears this type's overrides and re-enables it, so it also undoes an earlier
            // "off".
            choices.add(current.buildUpon().clearOverridesOfType(type).setTrackTypeDisabled(type, false).build());
            if (type == C.TRACK_TYPE_TEXT) {
                labels.add(typeName + ": " + activity.getString(R.string.track_off));
                // Off disables the type and clears its overrides, so a later auto starts with no
                // override.
                choices.add(current.buildUpon().clearOverridesOfType(type).setTrackTypeDisabled(type, true).build());
            }
            // Groups of types not offered for this kind of stream get no rows.
            for (Tracks.Group group : tracks.getGroups()) {
                if (group.getType() != type) {
                    continue;
                }
                for (int i = 0; i < group.length; i++) {
                    // Unsupported tracks get no row but still count for the number, so with track
                    // 2 unsupported the rows read #1 and #3.
                    if (!group.isTrackSupported(i)) {
                        continue;
                    }
                    labels.add((group.isTrackSelected(i) ? "\u2713 " : "") + typeName + ": " + describe(group.getTrackFormat(i), type, i + 1));
                    // setOverrideForType replaces any override of the same type. Re-enabling the
                    // type lets a subtitle pick work after "off".
                    choices.add(current.buildUpon()
                            .setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), i))
                            .setTrackTypeDisabled(type, false)
                            .build());
                }
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.track_title)
                .setItems(labels.toArray(new CharSequence[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The label and choice lists are always added in pairs, so the row index
                        // picks its own selection. Parameters taken when the dialog opened replace
                        // any set since.
                        player.setTrackSelectionParameters(choices.get(which));
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.track_close, null)
                .show();
    }

    /**
     * Video: the height and bitrate, such as "720p 2500 kbps". Audio and subtitles: the label, else
     * the language, else the track's number in its group.
     */
    private static String describe(Format format, int type, int number) {
        if (type == C.TRACK_TYPE_VIDEO) {
            String size = format.height != Format.NO_VALUE ? format.height + "p" : format.width + "x" + format.height;
            // A height of 1080 with a bitrate of 4500000 gives "1080p 4500 kbps". The division
            // drops the remainder, so 2499999 shows as 2499.
            return format.bitrate != Format.NO_VALUE ? size + " " + format.bitrate / 1000 + " kbps" : size;
        }
        if (format.label != null) {
            return format.label;
        }
        // Tracks marked undetermined fall through to their number.
        if (format.language != null && !format.language.equals(C.LANGUAGE_UNDETERMINED)) {
            // The language is named in the device's default locale.
            return new Locale(format.language).getDisplayLanguage();
        }
        return "#" + number;
    }
}
