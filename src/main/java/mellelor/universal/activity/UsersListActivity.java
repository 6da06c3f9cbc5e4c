/*
 * Screen that shows a two-column grid of items in landscape, or a placeholder view when the item
 * list is empty. onCreate applies the shared window, display and theme setup, creates the API
 * client, account settings, loading dialog and an empty item list, configures the grid, then
 * starts a LoadTask and wires the action button. updateViews switches between grid and placeholder
 * based on the current contents of items, so it must run after items changes. Back, by key or by
 * system callback, opens the exit dialog instead of leaving.
 */
package mellelor.universal.activity;

import app.task2.ApiClient;

import app.ui.ClickHandler;

import app.task.BaseActivity;

import dialog.DialogUtils;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import loading.LoadingDialog;

import java.util.ArrayList;

import settings.AccountSettings;

import utils.AppUtils;


import app.listeners.LoadTask;

import mellelor.universal.R;

// Shows the list of users
public class UsersListActivity extends BaseActivity {

    public FrameLayout emptyContainer;
    public LoadingDialog loadingDialog;
    public RecyclerView recyclerView;
    public ArrayList<Object> items;
    public ApiClient apiClient;
    public AccountSettings accountSettings;

    @Override
    public final int getLayoutId() {
        return R.layout.role_users_list;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.setupDisplay(this);
        AppUtils.applyTheme(this);

        findViewById(R.id.rootView).setBackgroundResource(AppUtils.getBackgroundRes(this));
        apiClient = new ApiClient(this, 15);
        accountSettings = new AccountSettings(this);
        loadingDialog = new LoadingDialog(this);
        items = new ArrayList<>();
        emptyContainer = findViewById(R.id.empty_container);
        recyclerView = findViewById(R.id.recycler_view);
        // Both the constructor argument and setSpanCount give 2, so each row holds two items.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanCount(2);
        recyclerView.setLayoutManager(layoutManager);
        DialogUtils.setupRecyclerView(recyclerView);
        // Lets RecyclerView skip a full relayout when adapter contents change, because the grid's
        // own size is declared not to depend on them.
        recyclerView.setHasFixedSize(true);

        // Started only after items, the client, the dialog and the grid are all assigned, so any
        // field the task reaches through this activity is already set.
        new LoadTask(3, this).execute();

        findViewById(R.id.btn_action).setOnClickListener(new ClickHandler(13, this));
    }

    @Override
    public final void onBackPressed() {
        DialogUtils.showExitDialog(this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the key-down without calling super keeps the default back handling from also
        // running on this press, so only the exit dialog appears.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                DialogUtils.showExitDialog(this);
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reads items at call time: a non-empty list shows the grid, an empty one hides it and shows
     * the placeholder.
     */
    public final void updateViews() {
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);

            // On TV the action button takes focus so the D-pad has a target while the grid is
            // hidden.
            if (AppUtils.isTv(this)) {
                findViewById(R.id.btn_action).requestFocus();
            }

            // Cleared first so repeated calls with an empty list leave one placeholder, not a
            // stack of them.
            emptyContainer.removeAllViews();

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the layout's root params are dropped and the view takes
            // the container's defaults when added.
            View view = inflater.inflate(R.layout.row_empty, null);
            emptyContainer.addView(view);
        }
    }

    @Override
    public final void onDestroy() {
        // Cancelled before destruction so the dialog window is not left attached to a finished
        // activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        super.onDestroy();
    }
}
