package app.listeners;

import android.content.Context;

import java.util.ArrayList;

import app.ui.adapters.FilterLoader;
import adapters.OnItemClickListener;
import adapters.SearchResultsAdapter;
import callbacks.ResultListener;
import toast.ToastUtils;
import mellelor.universal.R;
import mellelor.universal.activity.SearchActivity;

/**
 * Handles search progress and results. Mode 0 shows series results with SearchResultOpener mode 2,
 * and any other mode shows live results through FilterLoader with SearchResultOpener mode 0.
 */
public final class SearchResultsCallback implements ResultListener {
    public final int mode;
    public final SearchActivity activity;

    public SearchResultsCallback(SearchActivity searchActivity, int i) {
        this.mode = i;
        this.activity = searchActivity;
    }

    @Override
    public final void onStart() {
        int i = this.mode;
        SearchActivity searchActivity = this.activity;
        switch (i) {
            case 0:
                // The spinner is shown while the empty view and the list are hidden; both modes
                // behave the same here.
                searchActivity.progressBar.setVisibility(0);
                searchActivity.emptyContainer.setVisibility(8);
                searchActivity.recyclerView.setVisibility(8);
                return;
            default:
                searchActivity.progressBar.setVisibility(0);
                searchActivity.emptyContainer.setVisibility(8);
                searchActivity.recyclerView.setVisibility(8);
                return;
        }
    }

    @Override
    public final void onResultLoaded(String str, ArrayList arrayList) {
        int i = this.mode;
        SearchActivity searchActivity = this.activity;
        switch (i) {
            case 0:
                searchActivity.progressBar.setVisibility(8);
                // The spinner is hidden first, and once the screen is finishing the views are left
                // untouched.
                if (searchActivity.isFinishing()) {
                    return;
                }
                // The status "1" means success. An empty successful list counts as "no result",
                // and any other status shows the generic error toast.
                if (str.equals("1")) {
                    if (arrayList.isEmpty()) {
                        searchActivity.setLoading(Boolean.TRUE);
                        ToastUtils.show(searchActivity, searchActivity.getString(R.string.no_result_found), 0);
                        return;
                    }
                    searchActivity.recyclerView.setAdapter(new SearchResultsAdapter((Context) searchActivity, arrayList, (OnItemClickListener) new SearchResultOpener(searchActivity, arrayList, 2)));
                    searchActivity.setLoading(Boolean.FALSE);
                    return;
                }
                ToastUtils.show(searchActivity, searchActivity.getString(R.string.sww), 0);
                searchActivity.setLoading(Boolean.TRUE);
                return;
            default:
                searchActivity.progressBar.setVisibility(8);
                if (searchActivity.isFinishing()) {
                    return;
                }
                if (str.equals("1")) {
                    if (arrayList.isEmpty()) {
                        searchActivity.setLoading(Boolean.TRUE);
                        ToastUtils.show(searchActivity, searchActivity.getString(R.string.no_result_found), 0);
                        return;
                    }
                    searchActivity.recyclerView.setAdapter(new FilterLoader(searchActivity, arrayList, new SearchResultOpener(searchActivity, arrayList, 0)));
                    searchActivity.setLoading(Boolean.FALSE);
                    return;
                }
                ToastUtils.show(searchActivity, searchActivity.getString(R.string.sww), 0);
                searchActivity.setLoading(Boolean.TRUE);
                return;
        }
    }
}
