package mellelor.universal.activity;

import app.task.BaseActivity;

import app.task.MultiTask;

import app.sync.PlaylistTask;

import app.listener.ActivityCallback;

import app.listeners.SearchActivityClickListener;
import app.listeners.SearchResultsCallback;

import dialog.DialogUtils;

import utils.AppUtils;

import mellelor.universal.R;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Search for the screen that opened it, named by the "page" extra: "Series" searches the cached
 * series (MultiTask mode 1, results shown by SearchResultsCallback 0), "LivePlaylist" the
 * channels of the loaded playlist (SearchResultsCallback 1) and "MoviePlaylist" its movies
 * (ActivityCallback 12). Each search replaces the results.
 */
public class SearchActivity extends BaseActivity {

    public static final int pageId = 0;

    public String page;
    public EditText searchInput;
    public ProgressBar progressBar;
    public FrameLayout emptyContainer;
    public RecyclerView recyclerView;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.applyTheme(this);
        AppUtils.setupScreen(this);

        page = getIntent().getStringExtra("page");
        // Without the extra, the screen searches the cached series.
        if (page == null) {
            page = "Series";
        }

        findViewById(R.id.search_close).setOnClickListener(new SearchActivityClickListener(this, 0));
        // On television the remote back key closes the search, so the close button is hidden.
        if (AppUtils.isTv(this)) {
            findViewById(R.id.search_close).setVisibility(View.GONE);
        }
        findViewById(R.id.search_go).setOnClickListener(new SearchActivityClickListener(this, 1));

        searchInput = findViewById(R.id.search_input);
        progressBar = findViewById(R.id.search_progress);
        emptyContainer = findViewById(R.id.search_empty);
        recyclerView = findViewById(R.id.search_results);

        // The results grid has 6 columns on television and 5 otherwise.
        GridLayoutManager layoutManager = new GridLayoutManager(this, AppUtils.isTv(this) ? 6 : 5);
        recyclerView.setLayoutManager(layoutManager);
        DialogUtils.setupRecyclerView(recyclerView);
        recyclerView.setHasFixedSize(true);
    }

    /**
     * Searches the page's content for the typed text; an empty text searches nothing.
     */
    public final void reload() {
        // Trimming makes a query of spaces count as empty.
        String query = searchInput.getText().toString().trim();
        if (query.isEmpty()) {
            return;
        }
        // page is never null here, since onCreate defaults it. Any name other than the two
        // playlist pages searches series.
        switch (page) {
            case "LivePlaylist":
                // Both playlist pages use PlaylistTask mode 1. Only the callback decides how the
                // results are shown.
                new PlaylistTask(this, 1, query, new SearchResultsCallback(this, 1)).execute();
                break;
            case "MoviePlaylist":
                new PlaylistTask(this, 1, query, new ActivityCallback(12, this)).execute();
                break;
            default:
                new MultiTask(this, query, new SearchResultsCallback(this, 0)).execute();
                break;
        }
    }

    /**
     * TRUE shows the empty view in place of the results (nothing found, or the search failed);
     * FALSE shows the results.
     */
    public final void setLoading(Boolean empty) {
        // null counts as FALSE, so the results are shown.
        if (Boolean.TRUE.equals(empty)) {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Old empty views are removed first so repeated searches do not stack copies.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the layout_ attributes of the inflated root are ignored and the
            // container's defaults apply.
            emptyContainer.addView(inflater.inflate(R.layout.item_no_data, null));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        }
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
