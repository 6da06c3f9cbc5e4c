package app.anim;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the pickers and lists whose selected row is repainted in place: rows are added
 * and removed with short fades, and a changed row is redrawn without the cross-fade, so moving the
 * selection does not flicker.
 */
public final class ListItemAnimator extends DefaultItemAnimator {

    public ListItemAnimator() {
        // Without this, notifyItemChanged cross-fades the old and new row.
        setSupportsChangeAnimations(false);
        // Durations are in milliseconds.
        setAddDuration(150L);
        setRemoveDuration(150L);
    }
}
