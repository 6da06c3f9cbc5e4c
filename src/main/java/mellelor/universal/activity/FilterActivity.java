/*
 * Shows a landscape screen with a vertical list of filter categories beside a paged result grid,
 * where choosing a category resets and reloads the grid. selectFilter stores the chosen category's
 * id and cancels any page load in progress. It then clears items, notifies the grid adapter, sets
 * needsRefresh and posts a DelayedSelectRunnable. loadFilters starts a FilterTask from pageNumber,
 * filterId and pageOffset and keeps it in loadTask, so a later selection or onDestroy can cancel
 * it. updateListVisibility switches between the grid and an empty view by whether items is empty.
 */
package mellelor.universal.activity;

import tasks.DelayedSelectRunnable;

import models.Category;

import utils.AppUtils;

import app.listener.ActivityCallback;

import app.listeners.FilterCallback;
import app.listeners.FilterClickListener;
import app.listeners.FilterScrollListener;

import app.sync.FilterTask;

import app.task.BaseActivity;

import app.ui.adapters.FilterAdapter;
import app.ui.adapters.FilterLoader;

import scanner.handler.RunnableTask;

import dialog.DialogUtils;

import loading.LoadingDialog;

import mellelor.universal.R;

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

import java.util.ArrayList;

public class FilterActivity extends BaseActivity {
    public static final int defaultValue = 0;
    public ArrayList items;
    public ArrayList filters;

    public Boolean needsRefresh = false;
    public Boolean filterChanged = false;
    public Boolean canRefresh = false;
    public LoadingDialog progressDialog;
    public FrameLayout emptyContainer;
    public ProgressBar progressBar;
    public RecyclerView listView;
    public RecyclerView filterRecycler;
    public FilterAdapter filterAdapter;
    /**
     * Starts at 1 and is passed to every FilterTask that loadFilters builds.
     */
    public int pageNumber = 1;
    public FilterTask loadTask;
    /**
     * Starts as "0" and is replaced by the selected category's id in selectFilter.
     */
    public String filterId = "0";
    public int pageOffset = 0;
    public FilterLoader filterLoader;
    /**
     * Starts at 1 and is overwritten by the position chosen in selectFilter.
     */
    public int currentFilter = 1;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_filter;
    }

    public final void loadFilters() {
        // Each call replaces loadTask, and this method does not cancel the previous task;
        // selectFilter and onDestroy do that.
        loadTask = new FilterTask(this, pageNumber, filterId, pageOffset, new ActivityCallback(4, this));
        loadTask.execute();
    }

    /**
     * Built when the activity object is constructed, before onCreate has created any views.
     */
    public final FilterCallback callback = new FilterCallback(this, 1);

    public final void selectFilter(int position) {
        // Positions outside the list, negative ones included, change nothing; with 4 filters,
        // position 4 is ignored.
        if (position >= 0 && position < filters.size()) {
            currentFilter = position;
            filterId = ((Category) filters.get(position)).id;
            filterAdapter.setSelected(position);
            if (loadTask != null) {
                // The running page is cancelled before the list is cleared, so clearing does not
                // race with that load.
                loadTask.cancel(true);
            }

            if (!items.isEmpty()) {
                items.clear();
            }
            if (filterLoader != null) {
                // Notifying after the clear makes the grid drop the old rows at once instead of
                // showing stale items.
                filterLoader.notifyDataSetChanged();
            }
            needsRefresh = true;
            // A zero delay still defers the runnable until the current message has finished.
            new Handler().postDelayed(new DelayedSelectRunnable(this, position, 1), 0);
        }
    }

    public final void updateListVisibility() {
        if (!items.isEmpty()) {
            listView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.removeAllViews();
            View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_empty, null);
            view.findViewById(R.id.emptyTitle).setVisibility(View.GONE);
            emptyContainer.addView(view);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupDisplay(this);
        AppUtils.setupWindow(this);
        AppUtils.setupScreen(this);
        findViewById(R.id.rootLayout).setBackgroundResource(AppUtils.getBackgroundRes(this));
        findViewById(R.id.backBtn).setOnClickListener(new FilterClickListener(this, 0));
        if (AppUtils.isTv(this)) {
            findViewById(R.id.backBtn).setVisibility(View.GONE);
        }
        progressDialog = new LoadingDialog(this);
        items = new ArrayList<>();
        filters = new ArrayList<>();

        ((TextView) findViewById(R.id.headCategory)).setText(getString(R.string.filter));

        progressBar = this.findViewById(R.id.progressBar);

        emptyContainer = findViewById(R.id.emptyContainer);

        listView = findViewById(R.id.recyclerView);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        // The constructor's single column is replaced at once: 6 columns on TV, 5 elsewhere.
        gridLayoutManager.setSpanCount(AppUtils.isTv(this) ? 6 : 5);
        listView.setLayoutManager(gridLayoutManager);

        DialogUtils.setupRecyclerView(listView);
        listView.setHasFixedSize(true);
        // The scroll listener receives the same grid manager, so it can read the grid's positions.
        listView.addOnScrollListener(new FilterScrollListener(this, gridLayoutManager, 0));

        filterRecycler = findViewById(R.id.filterListView);

        // A vertical list that is not reversed holds the categories beside the grid.
        LinearLayoutManager filterLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        filterRecycler.setLayoutManager(filterLayoutManager);

        DialogUtils.setupRecyclerView(filterRecycler);
        filterRecycler.setHasFixedSize(true);

        findViewById(R.id.filterName).setOnClickListener(new FilterClickListener(this, 1));

        // A zero delay makes the runnable run after onCreate returns, not inline.
        new Handler().postDelayed(new RunnableTask(16, this), 0);

        // INVISIBLE hides the view but keeps its layout space.
        findViewById(R.id.itemVieww).setVisibility(View.INVISIBLE);

    }

    @Override
    public final void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        // A page still loading is cancelled, so it does not call back into the closed screen.
        if (loadTask != null) {
            // Calls cancel(true), which lets the task's running work be interrupted.
            loadTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts on key down only: back closes the screen, and home goes to the home screen.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.openMenu(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
