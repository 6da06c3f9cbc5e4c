/*
 * Channel catalog screen with a vertical category list beside a grid of items and a placeholder
 * for an empty grid. onCreate binds the views, sets up both lists and posts ActivityRunnable code
 * 1, so work starts after creation. loadChannels starts a FilterTask from the current pageNumber,
 * categoryId and sortMode and hands its result to ActivityCallback code 7. selectCategory resets
 * that state for a new category by cancelling the running task and emptying items.
 * updateEmptyState then switches between the grid and the placeholder.
 */
package mellelor.universal.activity;

import app.task2.ApiClient;

import app.task.BaseActivity;

import app.listener.ActivityCallback;

import app.listeners.ActivityClickListener;
import app.listeners.ActivityListener;
import app.listeners.ActivityRunnable;
import app.listeners.FilterCallback;
import app.listeners.FilterScrollListener;

import app.ui.adapters.FilterAdapter;
import app.ui.adapters.FilterLoader;

import app.sync.FilterTask;

import models.Category;

import loading.LoadingDialog;

import dialog.DialogUtils;

import dialogs.AccountSettings;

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

import utils.AppUtils;

import java.util.ArrayList;

import mellelor.universal.R;

public class LiveTvActivity extends BaseActivity {

    public static final int DEFAULT_MODE = MODE_PRIVATE;

    public ProgressBar progressBar;
    public FrameLayout emptyContainer;
    public RecyclerView contentRecycler;
    public RecyclerView categoryRecycler;
    /**
     * Raw list behind the grid; emptied on every category change and checked by updateEmptyState.
     */
    public ArrayList items;
    /**
     * Category rows; every index read by selectCategory and openSelected must fall inside this
     * list.
     */
    public ArrayList<Category> categories;
    public FilterAdapter categoryAdapter;
    public ApiClient apiClient;
    public FilterLoader contentAdapter;
    /**
     * Latest load task, kept so selectCategory and onDestroy can cancel it; null until the first
     * load starts.
     */
    public FilterTask loadTask;
    /**
     * needsReload is set to true on each category change.
     */
    public Boolean needsReload = Boolean.FALSE, isPaging = Boolean.FALSE, isLoading = Boolean.FALSE;
    /**
     * pageNumber starts at 1. selectedIndex also starts at 1, so openSelected needs at least two
     * categories before any category has been selected.
     */
    public int pageNumber = 1, sortMode = 0, selectedIndex = 1;
    /**
     * Category id sent with loads until a category is chosen.
     */
    public String categoryId = "0";
    public LoadingDialog progressDialog;

    @Override
    public final int getLayoutId() {
        // Same layout as MovieActivity, so both screens look up the same view ids.
        return R.layout.activity_catalog;
    }

    /**
     * Built with code 3; MovieActivity builds its own with code 4.
     */
    public final FilterCallback filterCallback = new FilterCallback(this, 3);

    public final void loadChannels() {
        // Reads pageNumber, categoryId and sortMode at call time, so they must already hold the
        // wanted values.
        this.loadTask = new FilterTask(this, this.pageNumber, this.categoryId, this.sortMode, new ActivityCallback(7, this));
        this.loadTask.execute();
    }

    /**
     * A category with a restricted name goes through AccountSettings first. Any other one posts the
     * fallback runnable instead.
     */
    public final void openSelected() {
        if (AppUtils.isRestricted(this.categories.get(this.selectedIndex).name)) {
            new AccountSettings(this, this.selectedIndex, new ActivityListener(this, 4));
        } else {
            new Handler().postDelayed(new ActivityRunnable(this,2), 0);
        }
    }

    /**
     * Indexes outside categories are ignored. This also covers an empty list, where every index is
     * out of range.
     */
    public final void selectCategory(int index) {
        if (index < 0 || index >= this.categories.size())
            return;

        // State is updated before the reload is posted, so the runnable sees the new category.
        this.selectedIndex = index;
        this.categoryId = this.categories.get(index).id;
        this.categoryAdapter.setSelected(index);

        // The previous category's task is cancelled before the list is emptied, so a page still in
        // flight for it is asked to stop.
        if (this.loadTask != null)
            this.loadTask.cancel(true);

        this.needsReload = Boolean.TRUE;

        if (!this.items.isEmpty())
            this.items.clear();

        // The adapter is told about the cleared list at once, keeping the RecyclerView in step
        // with its data; it may still be null here.
        if (this.contentAdapter != null)
            this.contentAdapter.notifyDataSetChanged();

        // Ids "01", "02" and "03" map to sort modes 1 to 3; any other id, such as "17", resets
        // sortMode to 0.
        switch (this.categories.get(index).id) {
            case "01":
                this.sortMode = 1;
                break;
            case "02":
                this.sortMode = 2;
                break;
            case "03":
                this.sortMode = 3;
                break;
            default:
                this.sortMode = 0;
        }

        // A zero delay still runs the runnable on a later pass of the main looper, after this
        // method returns.
        new Handler().postDelayed(new ActivityRunnable(this,0), 0);
    }

    public final void updateEmptyState() {
        if (!this.items.isEmpty()) {
            this.contentRecycler.setVisibility(View.VISIBLE);
            this.emptyContainer.setVisibility(View.GONE);
        } else {
            this.contentRecycler.setVisibility(View.GONE);
            this.emptyContainer.setVisibility(View.VISIBLE);
            // Old placeholder views are removed first, so repeated calls on an empty list do not
            // stack them.
            this.emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent and added by hand to the container that was just cleared.
            View emptyView = inflater.inflate(R.layout.item_empty, null);
            this.emptyContainer.addView(emptyView);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.setupDisplay(this);
        AppUtils.applyTheme(this);

        ((TextView) this.findViewById(R.id.tv_page_name)).setText(getString(R.string.tv_channels));

        this.findViewById(R.id.ln_parent).setBackgroundResource(AppUtils.getBackgroundRes(this));

        findViewById(R.id.iv_drawe_menu).setOnClickListener(new ActivityClickListener(this,0));
        if (AppUtils.isTv(this)) {
            this.findViewById(R.id.iv_drawe_menu).setVisibility(View.GONE);
        }

        this.progressBar = findViewById(R.id.progressbar);
        this.emptyContainer = findViewById(R.id.fl_empty);
        this.contentRecycler = findViewById(R.id.rv_item);
        this.categoryRecycler = findViewById(R.id.rv_category);
        this.progressDialog = new LoadingDialog(this);
        this.apiClient = new ApiClient(this, 15, new ActivityListener(this,1));

        // The span count starts at 1 and is replaced just below.
        GridLayoutManager contentLayout = new GridLayoutManager(this, 1);
        // The grid uses 6 columns on TV and 5 on other devices.
        int spanCount = AppUtils.isTv(this) ? 6 : 5;
        contentLayout.setSpanCount(spanCount);
        this.contentRecycler.setLayoutManager(contentLayout);
        DialogUtils.setupRecyclerView(this.contentRecycler);
        this.contentRecycler.setHasFixedSize(true);
        // The scroll listener gets the grid's layout manager and code 2.
        this.contentRecycler.addOnScrollListener(new FilterScrollListener(this, contentLayout, 2));

        LinearLayoutManager categoryLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.categoryRecycler.setLayoutManager(categoryLayout);
        DialogUtils.setupRecyclerView(this.categoryRecycler);
        this.categoryRecycler.setHasFixedSize(true);

        this.findViewById(R.id.iv_category).setOnClickListener(new ActivityClickListener(this,1));
        this.findViewById(R.id.ln_back_control).setOnClickListener(new ActivityClickListener(this,2));

        this.items = new ArrayList<>();
        this.categories = new ArrayList<>();

        // Posted rather than run inline, so it starts only after onCreate has returned.
        new Handler().postDelayed(new ActivityRunnable(this,1), 0);
    }

    @Override
    public final void onDestroy() {
        // An open loading dialog is cancelled before the activity goes, so it is not left on a
        // destroyed window.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.cancel();
        }
        // A page still loading is cancelled, so it does not call back into the closed screen.
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // On key down, Back finishes this screen directly and Home opens the menu; both are
        // consumed, and every other key gets the default handling.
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
