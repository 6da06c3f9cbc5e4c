/*
 * Runs the series catalog screen: a side list of categories and a paged grid of results, with
 * loading driven by SeriesLoadRunnable tasks posted to the main thread. onCreate wires the views,
 * an ApiClient whose results come back through SeriesCallbacks, and a scroll listener on the grid,
 * then posts the first load. Choosing a category through selectItem cancels the running FetchTask,
 * clears seriesList, derives sortMode from the category id and posts a reload; loadSeries then
 * starts a FetchTask from page, categoryId and sortMode. The public fields are the state these
 * helpers share, and onDestroy cancels the dialog and any fetch still running.
 */
package mellelor.universal.activity;

import app.task2.ApiClient;

import app.task.BaseActivity;

import app.listeners.SeriesClickListener;
import app.listeners.SeriesLoadRunnable;
import app.listeners.SeriesCallbacks;
import app.listeners.FilterCallback;
import app.listeners.FilterScrollListener;
import app.listeners.SignInHolder;

import app.ui.adapters.FilterAdapter;
import adapters.SearchResultsAdapter;

import tasks.FetchTask;

import dialog.DialogUtils;

import utils.AppUtils;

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

import models.Category;

import mellelor.universal.R;

public class SeriesActivity extends BaseActivity {

    public static final int pageId = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_catalog;
    }

    public ProgressBar progressBar;
    /**
     * Boolean objects rather than primitives; of these three flags, selectItem sets isLoading to
     * true before posting the reload, and the others are not changed here.
     */
    public Boolean isLoading = false;
    public Boolean isRefreshing = false;
    public Boolean hasPendingLoad = false;
    /**
     * Page number sent with every fetch; it starts at 1 and selectItem does not change it.
     */
    public int page = 1;
    /**
     * Category id sent with each fetch; "0" until selectItem copies an id from categories.
     */
    public String categoryId = "0";
    /**
     * Derived from the category id in selectItem and passed to FetchTask along with the page.
     */
    public int sortMode = 0;
    /**
     * Index of the current category in categories; openSelected reads it without a bounds check, so
     * it must stay valid.
     */
    public int selectedIndex = 1;
    public ArrayList seriesList;
    public ArrayList<Category> categories;
    public LoadingDialog loadingDialog;
    public ApiClient apiClient;
    public FetchTask fetchTask;

    public RecyclerView gridList, sideList;
    public FrameLayout emptyContainer;
    public SearchResultsAdapter contentAdapter;
    public FilterAdapter listAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils.setupWindow(this);
        AppUtils.applyTheme(this);
        AppUtils.setupScreen(this);

        TextView session_name = findViewById(R.id.session_name);
        session_name.setText(getString(2131952175));

        View backgroundLayout = findViewById(R.id.back_layout);
        backgroundLayout.setBackgroundResource(AppUtils.getBackgroundRes(this));

        // ===== close button =====

        View closeBtn = findViewById(R.id.close);
        // Each button gets its own SeriesClickListener instance, created with a different number
        // (0 here, then 1 and 2 below).
        closeBtn.setOnClickListener(new SeriesClickListener(this, 0));

        // On a TV the close button is hidden, leaving the back key as the way out.
        if (AppUtils.isTv(this)) {
            findViewById(R.id.close).setVisibility(View.GONE);
        }

        // ===== initialize helper =====

        progressBar = findViewById(R.id.progressbar);
        emptyContainer = findViewById(R.id.empty_view);
        gridList = findViewById(R.id.grid_list);
        sideList = findViewById(R.id.side_list);

        loadingDialog = new LoadingDialog(this);
        // Results requested through this client are delivered to a SeriesCallbacks bound to this
        // activity.
        apiClient = new ApiClient(this, 15, new SeriesCallbacks(this, 1));

        // ===== setup data grid =====

        final GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setSpanCount(AppUtils.isTv(this) ? 6 : 5);

        gridList.setLayoutManager(layoutManager);
        DialogUtils.setupRecyclerView(gridList);
        gridList.setHasFixedSize(true);

        gridList.addOnScrollListener(new FilterScrollListener(this, layoutManager, 6));

        // ===== setup list =====

        LinearLayoutManager sideLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        sideList.setLayoutManager(sideLayout);
        DialogUtils.setupRecyclerView(sideList);
        sideList.setHasFixedSize(true);

        View categoryBtn = findViewById(R.id.selectFilterBtn);
        categoryBtn.setOnClickListener(new SeriesClickListener(this, 1));

        View searchBtn = findViewById(R.id.cancelBtn);
        searchBtn.setOnClickListener(new SeriesClickListener(this, 2));

        // ===== initialize list =====
        seriesList = new ArrayList<>();
        categories = new ArrayList<>();

        // Posting with zero delay queues the first load on the main thread, so it runs after
        // onCreate returns rather than inside it.
        new Handler().postDelayed(new SeriesLoadRunnable(this, 1), 0);
    }

    /**
     * Switches category; an index outside categories is ignored, leaving all state as it was.
     */
    public final void selectItem(int index) {
        // Example: with three categories, selectItem(3) or selectItem(-1) does nothing, while
        // selectItem(2) selects the last one.
        if (index >= 0 && index < categories.size()) {
            selectedIndex = index;
            categoryId = categories.get(index).id;

            listAdapter.setSelected(index);

            // An earlier fetch is cancelled first, so it is not left running when the list is
            // emptied for the new category.
            if (fetchTask != null) {
                fetchTask.cancel(true);
            }

            isLoading = true;

            if (!seriesList.isEmpty()) {
                seriesList.clear();
            }

            // contentAdapter is not set in onCreate, hence the null check; when it exists, the
            // notify makes the emptied grid show at once.
            if (contentAdapter != null) {
                contentAdapter.notifyDataSetChanged();
            }

            String code = categories.get(index).id;
            // Only codes "01" to "03" map to a sortMode; every other code, including unknown
            // ones, uses type 0.
            switch (code) {
                // Matching is on the exact string, so "2" without the leading zero falls to the
                // default of 0 while "02" gives 2.
                case "01":
                    sortMode = 1;
                    break;
                case "02":
                    sortMode = 2;
                    break;
                case "03":
                    sortMode = 3;
                    break;
                default:
                    sortMode = 0;
                    break;
            }

            // The reload is posted rather than run directly, so it starts only after this method
            // and the adapter update have finished.
            new Handler().postDelayed(new SeriesLoadRunnable(this, 0), 0);
        }
    }

    /**
     * Uses the current page, categoryId and sortMode, so these must be set before calling; the
     * task is kept for later cancellation.
     */
    public final void loadSeries() {
        // The new task replaces the reference in fetchTask, so only the latest one can be
        // cancelled by selectItem or onDestroy.
        fetchTask = new FetchTask(this, page, categoryId, sortMode, new SignInHolder(3, this));
        fetchTask.execute();
    }

    public final void updateEmptyState() {
        if (!seriesList.isEmpty()) {
            gridList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            gridList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Old children are removed before inflating, so repeated calls leave a single
            // empty_no_data view rather than stacking copies.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.empty_no_data, null);
            emptyContainer.addView(v);
        }
    }

    public final void openSelected() {
        // A category whose name AppUtils.isRestricted flags opens AccountSettings with the index
        // and a SeriesCallbacks; any other category posts a load directly.
        if (AppUtils.isRestricted(categories.get(selectedIndex).name)) {
            new AccountSettings(this, selectedIndex, new SeriesCallbacks(this, 4));
        } else {
            new Handler().postDelayed(new SeriesLoadRunnable(this, 2), 0);
        }
    }

    @Override
    public final void onDestroy() {
        // The loading dialog is cancelled only while it is showing, and both cancellations happen
        // before super.onDestroy runs.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        // A page still loading is cancelled, so it does not call back into the closed screen.
        if (fetchTask != null) {
            fetchTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen directly rather than showing an exit dialog; home goes to
        // AppUtils.openMenu; other keys and key-up events reach the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
                case KeyEvent.KEYCODE_HOME:
                    AppUtils.openMenu(this);
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Created in a field initializer, so it exists from construction, before onCreate has looked
     * up any view.
     */
    public final FilterCallback filterCallback = new FilterCallback(this, 7);
}
