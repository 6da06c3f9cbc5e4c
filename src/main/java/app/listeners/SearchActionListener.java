package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Editor action of the search box beside a screen's category list (kind 1 FilterActivity,
 * 2 FilterPlaylistActivity, 3 LiveTvActivity, 4 MovieActivity, 8 SeriesActivity). The search key
 * (or Done, or Enter) closes the keyboard and leaves the box, handing the remote back to the
 * lists; the text itself is handled by the box's text watcher.
 */
public final class SearchActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final Activity activity;

    public SearchActionListener(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // event is null for plain IME actions. Only the key-down of Enter counts, so the matching
        // key-up falls through and returns false.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || enter) {
            InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The box's own window token tells the input manager which window's keyboard to close.
            keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0);
            view.clearFocus();
            // Returning true consumes the action, so the IME's default handling does not run as
            // well.
            return true;
        }
        return false;
    }
}
