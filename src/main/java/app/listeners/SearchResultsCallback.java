/*
 * Updates the search screen while a search runs. onStart shows the progress bar and hides the
 * empty view and the list; onResultLoaded hides the progress bar and then shows either the results
 * or a toast. Mode 0 puts results in a SearchResultsAdapter whose taps open series, and any other
 * mode uses a FilterLoader whose taps open live channels, both through SearchResultOpener. Once
 * the activity is finishing, nothing beyond the progress bar is touched.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import app.ui.adapters.FilterLoader;
import adapters.OnItemClickListener;
import adapters.SearchResultsAdapter;
import callbacks.ResultListener;
import toast.ToastUtils;
import mellelor.universal.R;
import mellelor.universal.activity.SearchActivity;

public final class SearchResultsCallback implements ResultListener {
    public final int mode;
    public final SearchActivity activity;

    public SearchResultsCallback(SearchActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        switch (mode) {
            case 0:
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.emptyContainer.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.GONE);
                return;
            default:
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.emptyContainer.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.GONE);
                return;
        }
    }

    @Override
    public final void onResultLoaded(String result, ArrayList items) {
        switch (mode) {
            case 0:
                activity.progressBar.setVisibility(View.GONE);
                // Checked after the progress bar is hidden, so a closing screen gets no adapter or
                // toast.
                if (activity.isFinishing()) {
                    return;
                }
                // Only the string "1" counts as success. Any other result shows the sww toast and
                // calls setLoading(TRUE), the same call used for an empty result.
                if (result.equals("1")) {
                    if (items.isEmpty()) {
                        activity.setLoading(Boolean.TRUE);
                        ToastUtils.show(activity, activity.getString(R.string.no_result_found), Toast.LENGTH_SHORT);
                        return;
                    }
                    // Opener mode 2 casts each element to FavoriteSeries, so results in mode 0
                    // must be series.
                    activity.recyclerView.setAdapter(new SearchResultsAdapter((Context) activity, items, (OnItemClickListener) new SearchResultOpener(activity, items, 2)));
                    activity.setLoading(Boolean.FALSE);
                    return;
                }
                ToastUtils.show(activity, activity.getString(R.string.sww), Toast.LENGTH_SHORT);
                activity.setLoading(Boolean.TRUE);
                return;
            default:
                activity.progressBar.setVisibility(View.GONE);
                if (activity.isFinishing()) {
                    return;
                }
                if (result.equals("1")) {
                    if (items.isEmpty()) {
                        activity.setLoading(Boolean.TRUE);
                        ToastUtils.show(activity, activity.getString(R.string.no_result_found), Toast.LENGTH_SHORT);
                        return;
                    }
                    // Opener mode 0 casts to LiveStream and refills the shared live channel list
                    // on each tap.
                    activity.recyclerView.setAdapter(new FilterLoader(activity, items, new SearchResultOpener(activity, items, 0)));
                    activity.setLoading(Boolean.FALSE);
                    return;
                }
                ToastUtils.show(activity, activity.getString(R.string.sww), Toast.LENGTH_SHORT);
                activity.setLoading(Boolean.TRUE);
                return;
        }
    }
}
