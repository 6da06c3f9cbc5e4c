package app.dialog;

import android.app.Activity;

/**
 * The episode player's picker: the activity that shows it, the Dialog once EpisodesClickListener
 * has built it, and the callback that plays the chosen episode (an EpisodesControlListener). The
 * close button (ClickHandler 23) and the list rows (ItemClickListener 4) reach the dialog through
 * this holder.
 */
public final class EpisodeDialog {

    public final Activity context;
    /**
     * Stays null until EpisodesClickListener builds the dialog, so readers reached earlier see
     * null.
     */
    public Object dialog;
    public final Object callback;

    /**
     * callback is kept as given and used only when an episode is chosen.
     */
    public EpisodeDialog(Activity context, Object callback) {
        this.context = context;
        this.callback = callback;
    }
}
