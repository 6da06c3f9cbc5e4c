/*
 * Landscape screen that lists catch-up categories in a two-column grid, with a placeholder when
 * the list is empty. onCreate applies the shared window, display and theme setup, wires the back
 * button (hidden on TV), creates the loading dialog, an ActionCallback, an ApiClient paired with a
 * CatchUpLoader and an empty item list, sets up the grid and then starts a LoadTask. updateViews
 * reflects the current items and must be called after they change. Back finishes the activity
 * directly, with no exit dialog.
 */
package mellelor.universal.activity.catchup;

import app.task2.ApiClient;

import app.ui.ClickHandler;

import app.task.BaseActivity;

import app.listeners.LoadTask;
import app.listeners.FilterCallback;

import app.ui.adapters.ContentHolder;

import android.annotation.SuppressLint;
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

import callback.ActionCallback;

import loaders.CatchUpLoader;

import dialog.DialogUtils;

import utils.AppUtils;

import mellelor.universal.R;

//To show catchup categories
public class CatchUpActivity extends BaseActivity {

    public LoadingDialog loadingDialog;
    public FrameLayout emptyContainer;
    public RecyclerView recyclerView;
    public ContentHolder contentHolder;
    public ArrayList<Object> items;
    public ApiClient apiClient;
    public ActionCallback actionCallback;
    /**
     * Built at field initialisation, so it exists before onCreate runs.
     */
    public final FilterCallback filterCallback = new FilterCallback(this, 8);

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

        findViewById(R.id.btn_back).setOnClickListener(new ClickHandler(15, this));
        if (AppUtils.isTv(this)) {
            // TV users rely on the hardware back key, handled in onKeyDown, so the on-screen
            // button is removed from layout.
            findViewById(R.id.btn_back).setVisibility(View.GONE);
        }

        loadingDialog = new LoadingDialog(this);
        actionCallback = new ActionCallback(this, 24);
        // Unlike the users list, the client here is built with a CatchUpLoader tied to this
        // activity.
        apiClient = new ApiClient(this, 15, new CatchUpLoader(this));
        items = new ArrayList<>();
        emptyContainer = findViewById(R.id.empty_container);
        recyclerView = findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanCount(2);
        recyclerView.setLayoutManager(layoutManager);
        DialogUtils.setupRecyclerView(recyclerView);
        recyclerView.setHasFixedSize(true);

        // Started last, after every field it could reach through this activity has been assigned.
        new LoadTask(4, this).execute();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back ends this screen immediately and returns to whatever started it.
                finish();
                return true;
            }

            // Home opens the home screen and is consumed, so it does not leave the app from here.
            if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.openMenu(this);
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * A non-empty items list shows the grid; an empty one hides it and rebuilds the placeholder
     * from row_empty_catch.
     */
    public final void updateViews() {
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);

            // On TV the grid takes focus once it has content, so the D-pad lands on the first
            // items.
            if (AppUtils.isTv(this)) {
                recyclerView.requestFocus();
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);

            // Cleared first so repeated empty results never stack placeholders.
            emptyContainer.removeAllViews();

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.row_empty_catch, null);
            // The placeholder layout contains a view-all button that this screen hides.
            view.findViewById(R.id.btn_view_all).setVisibility(View.GONE);
            emptyContainer.addView(view);
        }
    }

    @Override
    public final void onDestroy() {
        // Cancelled so the dialog window does not outlive the activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        super.onDestroy();
    }
}
