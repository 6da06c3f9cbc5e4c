/*
 * Browses movies through a category sidebar and a content grid. items holds the categories and
 * contentItems the loaded entries. selectCategory stores the chosen index and query, cancels the
 * running PlaylistTask, empties the grid and posts a runnable. fetchContent starts a PlaylistTask
 * for the current pageNumber and categoryQuery and reports through an ActivityCallback.
 * playSelected checks the selected category with AppUtils.isRestricted and either opens an
 * AccountSettings dialog or posts a runnable.
 */
package mellelor.universal.activity;

import app.task2.ApiClient;

import app.task.BaseActivity;

import app.listener.ActivityCallback;

import app.listeners.PlaylistMovieClickListener;
import app.listeners.PlaylistMovieCallback;
import app.listeners.PlaylistMovieRunnable;
import app.listeners.FilterCallback;
import app.listeners.FilterScrollListener;

import app.ui.adapters.FilterAdapter;
import app.ui.adapters.MovieAdapter;

import app.sync.PlaylistTask;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import loading.LoadingDialog;

import java.util.ArrayList;

import dialogs.AccountSettings;

import models.PlaylistEntry;

import utils.AppUtils;

import dialog.DialogUtils;

import mellelor.universal.R;

public class PlaylistMovieActivity extends BaseActivity {
    public static final int ZERO = 0;
    public ProgressBar progressBar;
    public FrameLayout emptyContainer;
    public RecyclerView contentGrid, sideList;
    public LoadingDialog loadingDialog;
    public ArrayList<PlaylistEntry> items;
    /**
     * Raw list; this class only clears it and checks whether it is empty, so what it holds is
     * decided by the code that fills it.
     */
    public ArrayList contentItems;
    public FilterAdapter categoryAdapter;
    public MovieAdapter contentAdapter;
    public PlaylistTask loadTask;
    /**
     * Boxed flags; reloadPending is the only one written here, set to true whenever a category is
     * chosen.
     */
    public Boolean reloadPending = false, fetchRunning = false, searchActive = false;
    /**
     * pageNumber begins at 1 and is handed unchanged to each PlaylistTask; selectedIndex indexes
     * items.
     */
    public int pageNumber = 1, selectedIndex = 0;
    public String categoryQuery = "";
    public final FilterCallback filterCallback = new FilterCallback(this, 6);
    public ApiClient apiClient;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sidebar;
    }

    public final void fetchContent() {
        // Each call overwrites loadTask, so only the newest task is what selectCategory and
        // onDestroy cancel.
        loadTask = new PlaylistTask(PlaylistMovieActivity.this, pageNumber,
                categoryQuery, new ActivityCallback(11, this));
        loadTask.execute();
    }

    public final void playSelected() {
        // Requires selectedIndex to be within items; an empty category list makes this get throw.
        PlaylistEntry entry = items.get(selectedIndex);
        boolean locked = AppUtils.isRestricted(entry.query);
        if (locked) {
            new AccountSettings(this, selectedIndex, new PlaylistMovieCallback(this, 4));
        } else {
            // Posting with a zero delay defers the runnable until after this method returns, on a
            // later main-looper pass.
            new Handler().postDelayed(new PlaylistMovieRunnable(this, 3), 0L);
        }
    }

    public final void selectCategory(int index) {
        // Indexes outside the list are ignored; with two categories, index 2 or -1 returns and
        // nothing changes.
        if (index < 0 || index >= items.size()) {
            return;
        }
        selectedIndex = index;
        PlaylistEntry entry = items.get(index);
        categoryQuery = entry.query;
        categoryAdapter.setSelected(index);
        // The task for the old category is cancelled before its entries are cleared.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        reloadPending = true;
        if (!contentItems.isEmpty()) {
            contentItems.clear();
        }
        // contentAdapter may still be null before any page has loaded; an existing adapter is
        // notified so the grid empties at once.
        if (contentAdapter != null) {
            contentAdapter.notifyDataSetChanged();
        }
        new Handler().postDelayed(new PlaylistMovieRunnable(this, 0), 0L);
    }

    public final void updateContentVisibility() {
        if (!contentItems.isEmpty()) {
            contentGrid.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            contentGrid.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Old children are removed first, so repeated empty states show exactly one
            // placeholder, with its text left visible.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
            );
            View view = inflater.inflate(R.layout.item_no_data, null);
            emptyContainer.addView(view);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils.applyTheme(this);
        AppUtils.setupDisplay(this);
        AppUtils.setupWindow(this);
        findViewById(R.id.header).setBackgroundResource(AppUtils.getBackgroundRes(this));
        findViewById(R.id.arrow_back).setOnClickListener(new PlaylistMovieClickListener(this, 0));
        if (AppUtils.isTv(this)) {
            findViewById(R.id.arrow_back).setVisibility(View.GONE);
        }
        TextView tvHeader = findViewById(R.id.tvHeader);
        tvHeader.setText(getString(R.string.movie));
        progressBar = findViewById(R.id.progressBar);
        emptyContainer = findViewById(R.id.emptyView);
        contentGrid = findViewById(R.id.listView);
        sideList = findViewById(R.id.rvSidebar);
        loadingDialog = new LoadingDialog(this);
        apiClient = new ApiClient(this, 15,
                new PlaylistMovieCallback(this, 1));
        GridLayoutManager contentManager = new GridLayoutManager(this, 1);
        // Built with one span, then set to 6 columns on TV and 5 on other devices.
        contentManager.setSpanCount(AppUtils.isTv(this) ? 6 : 5);
        contentGrid.setLayoutManager(contentManager);
        DialogUtils.setupRecyclerView(contentGrid);
        contentGrid.setHasFixedSize(true);
        FilterScrollListener scrollListener = new FilterScrollListener(this, contentManager, 5);
        contentGrid.addOnScrollListener(scrollListener);
        LinearLayoutManager sideManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        sideList.setLayoutManager(sideManager);
        DialogUtils.setupRecyclerView(sideList);
        sideList.setHasFixedSize(true);
        findViewById(R.id.left_arrow).setOnClickListener(new PlaylistMovieClickListener(this, 1));
        findViewById(R.id.right_arrow).setOnClickListener(new PlaylistMovieClickListener(this, 2));
        // Both lists are created before the first runnable is posted; it runs only after onCreate
        // returns, when every view and field above is set.
        contentItems = new ArrayList<>();
        items = new ArrayList<>();
        new Handler().postDelayed(new PlaylistMovieRunnable(this, 1), 0L);
    }

    @Override
    public final void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // A loading dialog that is still showing is cancelled so it does not outlive the
            // screen.
            loadingDialog.cancel();
        }
        // A page still loading is cancelled, so it does not call back into the closed screen.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.openMenu(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
