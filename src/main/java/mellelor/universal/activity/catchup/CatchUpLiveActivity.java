/*
 * Landscape screen that lists the programmes of one catch-up category in a two-column grid, with a
 * placeholder when nothing is found. onCreate wires the back button (hidden on TV), reads the
 * category id and name from the "cat_id" and "cat_name" extras, builds the title, creates the
 * loading dialog, an ActionCallback, an ApiClient paired with a CatchUpLiveLoader and an empty
 * item list, configures the grid, and then starts a LoadTask. It reuses the role_catch_up layout,
 * and updateViews switches between grid and placeholder from the current items. Back finishes
 * directly.
 */
package mellelor.universal.activity.catchup;

import app.task2.ApiClient;

import app.ui.ClickHandler;
import app.ui.ContentAdapter;

import app.task.BaseActivity;

import app.listeners.LoadTask;
import app.listeners.FilterCallback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import loading.LoadingDialog;

import java.util.ArrayList;

import callback.ActionCallback;

import loaders.CatchUpLiveLoader;

import dialog.DialogUtils;

import utils.AppUtils;

import mellelor.universal.R;

//Show list of program from selected category
public class CatchUpLiveActivity extends BaseActivity {

    /**
     * Holds "0" only until onCreate, which replaces it with the "cat_id" extra, or null if that
     * extra is absent.
     */
    public String categoryId = "0";
    public LoadingDialog loadingDialog;
    public RecyclerView recyclerView;
    public ApiClient apiClient;
    public ArrayList<Object> items;
    public ContentAdapter contentAdapter;
    public FrameLayout emptyContainer;
    public ActionCallback actionCallback;
    public final FilterCallback filterCallback = new FilterCallback(this, 9);

    @Override
    public final int getLayoutId() {
        return R.layout.role_catch_up;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.setupDisplay(this);
        AppUtils.applyTheme(this);

        findViewById(R.id.rootView).setBackgroundResource(AppUtils.getBackgroundRes(this));

        findViewById(R.id.btn_back).setOnClickListener(new ClickHandler(17, this));

        if (AppUtils.isTv(this)) {
            findViewById(R.id.btn_back).setVisibility(View.GONE);
        }

        Intent intent = getIntent();
        // Read before the load task starts, so categoryId is already set when the task can reach
        // this activity.
        categoryId = intent.getStringExtra("cat_id");
        String categoryName = intent.getStringExtra("cat_name");

        TextView title = findViewById(R.id.title);
        // With a category named "Sports" the title reads the app_catch_up string, then " |
        // Sports"; a missing name is concatenated as the text "null".
        title.setText(getString(R.string.app_catch_up) + " | " + categoryName);

        loadingDialog = new LoadingDialog(this);
        actionCallback = new ActionCallback(this, 24);
        // Built with a CatchUpLiveLoader instead of the category loader used on the category
        // screen.
        apiClient = new ApiClient(this, 15, new CatchUpLiveLoader(this));
        items = new ArrayList<>();
        emptyContainer = findViewById(R.id.empty_container);
        recyclerView = findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanCount(2);
        recyclerView.setLayoutManager(layoutManager);
        DialogUtils.setupRecyclerView(recyclerView);
        recyclerView.setHasFixedSize(true);

        // Started last, once categoryId, items, the client and the grid are all assigned.
        new LoadTask(6, this).execute();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back closes this list and returns to whatever started it.
                finish();
                return true;
            }

            // Home opens the home screen and is consumed here.
            if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.openMenu(this);
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Non-empty items show the grid; an empty list hides it and rebuilds the row_empty_catch
     * placeholder.
     */
    public final void updateViews() {
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);

            // On TV the grid takes focus when it has items, giving the D-pad a starting point.
            if (AppUtils.isTv(this)) {
                recyclerView.requestFocus();
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);

            // Removing old children first keeps exactly one placeholder after repeated empty
            // updates.
            emptyContainer.removeAllViews();

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.row_empty_catch, null);
            // The view-all button in the placeholder layout is hidden on this screen.
            view.findViewById(R.id.btn_view_all).setVisibility(View.GONE);
            emptyContainer.addView(view);
        }
    }

    @Override
    public final void onDestroy() {
        // Cancelling a showing dialog here keeps its window from outliving the activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        super.onDestroy();
    }
}
