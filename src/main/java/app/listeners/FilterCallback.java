package app.listeners;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.Locale;

import app.ui.ContentAdapter;
import mellelor.universal.activity.FilterActivity;
import mellelor.universal.activity.FilterPlaylistActivity;
import mellelor.universal.activity.LiveTvActivity;
import mellelor.universal.activity.MovieActivity;
import mellelor.universal.activity.PlaylistLiveTvActivity;
import mellelor.universal.activity.PlaylistMovieActivity;
import mellelor.universal.activity.SeriesActivity;
import mellelor.universal.activity.catchup.CatchUpActivity;
import mellelor.universal.activity.catchup.CatchUpLiveActivity;
import model.LiveStream;

/**
 * The search box of a list screen: as the text changes, the screen's category list (the
 * catch-up screens: their one list) shows only the entries whose name contains it, all of them
 * when it is empty. Kinds: 1 FilterActivity, 2 FilterPlaylistActivity, 3 LiveTvActivity,
 * 4 MovieActivity, 5 PlaylistLiveTvActivity, 6 PlaylistMovieActivity, 7 SeriesActivity,
 * 8 CatchUpActivity, 9 CatchUpLiveActivity.
 */
public final class FilterCallback implements TextWatcher {

    public final int kind;
    public final Activity activity;

    public FilterCallback(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Kinds 1 to 8 hand the text to the adapter's Filter, which works off the UI thread and
        // publishes later. Kind 9 and any unknown kind filter at once, on the calling thread.
        switch (kind) {
            case 1:
                ((FilterActivity) activity).filterAdapter.getFilter().filter(s);
                return;
            case 2:
                ((FilterPlaylistActivity) activity).filterAdapter.getFilter().filter(s);
                return;
            case 3:
                ((LiveTvActivity) activity).categoryAdapter.getFilter().filter(s);
                return;
            case 4:
                ((MovieActivity) activity).categoryAdapter.getFilter().filter(s);
                return;
            case 5:
                ((PlaylistLiveTvActivity) activity).categoryAdapter.getFilter().filter(s);
                return;
            case 6:
                ((PlaylistMovieActivity) activity).categoryAdapter.getFilter().filter(s);
                return;
            case 7:
                ((SeriesActivity) activity).listAdapter.getFilter().filter(s);
                return;
            case 8:
                ((CatchUpActivity) activity).contentHolder.getFilter().filter(s);
                return;
            default: {
                // The channel list shows data, a part of list; a tap finds its channel in list.
                CatchUpLiveActivity screen = (CatchUpLiveActivity) activity;
                ContentAdapter adapter = screen.contentAdapter;
                // Locale.ROOT keeps case folding the same whatever the device language is.
                String text = s.toString().toLowerCase(Locale.ROOT);
                // A new list is built each time and list itself is never changed. Clearing the
                // text therefore brings every entry back, because every name contains "".
                ArrayList shown = new ArrayList();
                // Each search scans the full list, not the last result, so deleting characters
                // widens the match.
                for (Object entry : (ArrayList) adapter.list) {
                    // A channel with a null name throws here.
                    if (((LiveStream) entry).name.toLowerCase(Locale.ROOT).contains(text)) {
                        shown.add(entry);
                    }
                }
                adapter.data = shown;
                // The whole list is rebound with no per-row animation.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
