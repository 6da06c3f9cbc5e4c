/*
 * Shows a landscape screen with a list of playlists beside a paged grid of their items. It reuses
 * the filter layout and its "filter" heading. selectPlaylist stores the chosen playlist's id,
 * cancels any load in progress, clears items and notifies the grid adapter. It then sets
 * needsRefresh and posts a PlaylistSelectRunnable. loadPlaylists starts a PlaylistTask from
 * pageNumber and playlistId and keeps it in loadTask, so a later selection or onDestroy can cancel
 * it. updateListVisibility switches between the grid and an empty view by whether items is empty.
 * The grid has a fixed five columns.
 */
package mellelor.universal.activity;

import models.Category;

import utils.AppUtils;

import app.listener.ActivityCallback;

import app.listeners.FilterCallback;
import app.listeners.FilterScrollListener;
import app.listeners.PlaylistClickListener;
import app.listeners.PlaylistLoadRunnable;
import app.listeners.PlaylistSelectRunnable;

import app.sync.PlaylistTask;

import app.task.BaseActivity;

import app.ui.adapters.FilterAdapter;
import app.ui.adapters.FilterLoader;

import toast.ToastUtils;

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
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class FilterPlaylistActivity extends BaseActivity {
    public static final int defaultValue = 0;
    public ArrayList items;
    public ArrayList playlists;

    public Boolean needsRefresh = false;
    public Boolean filterChanged = false;
    public Boolean canRefresh = false;
    public LoadingDialog progressDialog;
    public FrameLayout emptyContainer;
    public ProgressBar progressBar;
    public RecyclerView listView;
    public RecyclerView playlistRecycler;
    public FilterAdapter filterAdapter;
    /**
     * Starts at 1 and is passed to each PlaylistTask.
     */
    public int pageNumber = 1;
    public PlaylistTask loadTask;
    /**
     * Empty until a playlist is selected, then holds that playlist's id.
     */
    public String playlistId = "";
    public FilterLoader loader;
    /**
     * Starts at 0 and is overwritten by the position chosen in selectPlaylist.
     */
    public int selectedIndex = 0;

    @Override
    public final int getLayoutId() {
        // Shares the filter screen's layout, so the same view ids are looked up below.
        return R.layout.activity_filter;
    }

    public final void loadPlaylists() {
        // Unlike the filter screen, no page offset is passed; the previous task is not cancelled
        // here.
        loadTask = new PlaylistTask(this, pageNumber, playlistId, new ActivityCallback(5, this));
        loadTask.execute();
    }

    /**
     * Built when the activity object is constructed, before onCreate has created any views.
     */
    public final FilterCallback callback = new FilterCallback(this, 2);

    public final void selectPlaylist(int position) {
        // An empty list or a position at or past the end shows a toast and changes nothing; with 3
        // playlists, position 3 shows the toast.
        if (playlists.isEmpty() || position >= playlists.size()) {
            ToastUtils.show(this, getString(R.string.no_playlist), Toast.LENGTH_SHORT);
        } else {
            selectedIndex = position;
            playlistId = ((Category) playlists.get(position)).id;
            filterAdapter.setSelected(position);
            if (loadTask != null) {
                // The running load is cancelled before the list is cleared, so clearing does not
                // race with it.
                loadTask.cancel(true);
            }

            if (!items.isEmpty()) {
                items.clear();
            }
            if (loader != null) {
                // Notifying after the clear makes the grid drop the old rows at once.
                loader.notifyDataSetChanged();
            }
            needsRefresh = true;
            // A zero delay still defers the runnable until the current message has finished.
            new Handler().postDelayed(new PlaylistSelectRunnable(this, position, 0), 0);
        }
    }

    public final void updateListVisibility() {
        if (!items.isEmpty()) {
            listView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated calls from stacking several empty views.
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
        findViewById(R.id.backBtn).setOnClickListener(new PlaylistClickListener(this, 0));
        if (AppUtils.isTv(this)) {
            findViewById(R.id.backBtn).setVisibility(View.GONE);
        }
        progressDialog = new LoadingDialog(this);
        items = new ArrayList<>();
        playlists = new ArrayList<>();

        ((TextView) findViewById(R.id.headCategory)).setText(getString(R.string.filter));

        progressBar = this.findViewById(R.id.progressBar);
        emptyContainer = findViewById(R.id.emptyContainer);
        listView = findViewById(R.id.recyclerView);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        // Five columns on every device, unlike the filter screen, which uses six on TV.
        gridLayoutManager.setSpanCount(5);
        listView.setLayoutManager(gridLayoutManager);

        DialogUtils.setupRecyclerView(listView);
        listView.setHasFixedSize(true);
        // The scroll listener receives the same grid manager, so it can read the grid's positions.
        listView.addOnScrollListener(new FilterScrollListener(this, gridLayoutManager, 1));

        playlistRecycler = findViewById(R.id.filterListView);
        LinearLayoutManager filterLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        playlistRecycler.setLayoutManager(filterLayoutManager);

        DialogUtils.setupRecyclerView(playlistRecycler);
        playlistRecycler.setHasFixedSize(true);

        findViewById(R.id.filterName).setOnClickListener(new PlaylistClickListener(this, 1));

        // A zero delay makes the runnable run after onCreate returns, not inline.
        new Handler().postDelayed(new PlaylistLoadRunnable(this, 0), 0);

        // Hidden but still takes up layout space, as on the filter screen.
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
        // Other keys, and key releases, go to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
