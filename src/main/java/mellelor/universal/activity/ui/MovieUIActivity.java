package mellelor.universal.activity.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.listeners.DataLoadTask;
import app.movie.listener.DateClickListener;
import app.movie.listener.DateLongClickListener;
import app.movie.listener.MovieRequestCallback;
import app.movie.listener.MovieSyncCallback;
import app.movie.listener.ProgressRunnable;
import app.ui.adapters.PosterAdapter;
import app.sync.ContentSyncTask;
import app.sync.ListFetchTask;
import app.task.BaseActivity;
import app.task2.ApiClient;
import config.AppConstants;
import database.Database;
import dialog.DialogUtils;
import loading.LoadingDialog;
import mellelor.universal.R;
import mellelor.universal.activity.CategoriesActivity;
import mellelor.universal.activity.DownloadActivity;
import mellelor.universal.activity.LiveTvActivity;
import mellelor.universal.activity.MovieActivity;
import mellelor.universal.activity.MultipleScreenActivity;
import mellelor.universal.activity.NotificationsActivity;
import mellelor.universal.activity.ProfileActivity;
import mellelor.universal.activity.RadioActivity;
import mellelor.universal.activity.SeriesActivity;
import mellelor.universal.activity.catchup.CatchUpActivity;
import mellelor.universal.activity.setting.SettingActivity;
import settings.AccountSettings;
import toast.ToastUtils;
import utils.AppUtils;

/**
 * Home screen of the MovieUI theme: the poster slider of the backend, the live TV, movies and
 * series tiles with their load dates, and the shortcuts of the signed-in account. A tile whose section was never loaded syncs
 * it (ContentSyncTask) instead of opening it; a long press or the date card offers to load it
 * again.
 */
public class MovieUIActivity extends BaseActivity implements View.OnClickListener {

    public AccountSettings accountSettings;
    public Database database;
    public LoadingDialog loadingDialog;

    public TextView userNameText, tvDateText, moviesDateText, seriesDateText;
    public ProgressBar tvProgressBar, seriesProgressBar, moviesProgressBar;
    public final Handler tvHandler = new Handler();
    public final Handler seriesHandler = new Handler();
    public final Handler moviesHandler = new Handler();
    public int tvProgress, seriesProgress, moviesProgress;

    // Read and cleared by ImageLoadCallback when an image load ends: the empty state is then
    // shown again.
    public Boolean pendingRefresh;
    public RecyclerView sliderList;
    public ImageView sliderImage;
    /**
     * Index into AppConstants.posterSlides of the slide shown.
     */
    public int sliderPosition;
    public final Handler sliderHandler = new Handler();
    // Moves the slider to the next slide every 20 seconds.
    public final Runnable sliderRunnable = new Runnable() {
        @Override
        public void run() {
            // Guards the modulo and the get() in showSlide. With no slides, size() is 0 and both
            // would fail.
            if (!AppConstants.posterSlides.isEmpty()) {
                // Wraps around after the last slide. With 3 slides, (2 + 1) % 3 = 0.
                sliderPosition = (sliderPosition + 1) % AppConstants.posterSlides.size();
                sliderList.smoothScrollToPosition(sliderPosition);
                showSlide();
            }
            // Reposts itself even with no slides, so slides that arrive later are picked up
            // without a new post.
            sliderHandler.postDelayed(this, 20000L);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_movie_ui;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.applyTheme(this);
        AppUtils.setupScreen(this);
        findViewById(R.id.homes_root).setBackgroundResource(AppUtils.getBackgroundRes(this));

        accountSettings = new AccountSettings(this);
        database = new Database(this);
        loadingDialog = new LoadingDialog(this);

        userNameText = findViewById(R.id.user_name);
        tvDateText = findViewById(R.id.tv_details);
        moviesDateText = findViewById(R.id.movies_details);
        seriesDateText = findViewById(R.id.series_details);
        tvProgressBar = findViewById(R.id.tv_progress);
        seriesProgressBar = findViewById(R.id.series_progress);
        moviesProgressBar = findViewById(R.id.movies_progress);
        sliderList = findViewById(R.id.rv_slider);
        sliderList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        sliderImage = findViewById(R.id.slider_image);
        // The slides live in AppConstants and outlive this activity, so a recreate shows them at
        // once. Otherwise only the empty state is set.
        if (AppConstants.posterSlides.isEmpty()) {
            updateEmptyState(this);
        } else {
            showSlider();
        }

        userNameText.setText(accountSettings.getUsername().trim().isEmpty() ? "" : accountSettings.getUsername());
        ((TextView) findViewById(R.id.notification_date)).setText(new SimpleDateFormat("EEE, d MMM yyyy").format(Calendar.getInstance().getTime()));

        findViewById(R.id.notification).setOnClickListener(this);
        findViewById(R.id.profile).setOnClickListener(this);
        findViewById(R.id.setting).setOnClickListener(this);
        findViewById(R.id.search).setOnClickListener(this);
        findViewById(R.id.download).setOnClickListener(this);
        findViewById(R.id.radio).setOnClickListener(this);
        findViewById(R.id.category).setOnClickListener(this);
        findViewById(R.id.multiscreen).setOnClickListener(this);
        findViewById(R.id.my_recording).setOnClickListener(this);
        findViewById(R.id.tv).setOnClickListener(this);
        findViewById(R.id.movies).setOnClickListener(this);
        findViewById(R.id.series).setOnClickListener(this);
        findViewById(R.id.tv_layout_click).setOnClickListener(this);
        findViewById(R.id.movie_layout_click).setOnClickListener(this);
        findViewById(R.id.series_layout_click).setOnClickListener(this);

        findViewById(R.id.tv).setOnLongClickListener(new DateLongClickListener(this, 0));
        findViewById(R.id.movies).setOnLongClickListener(new DateLongClickListener(this, 1));
        findViewById(R.id.series).setOnLongClickListener(new DateLongClickListener(this, 2));

        if (!accountSettings.isDownloadEnabled()) {
            findViewById(R.id.download).setVisibility(View.GONE);
        }
        if (Boolean.FALSE.equals(accountSettings.isRadioEnabled())) {
            findViewById(R.id.radio).setVisibility(View.GONE);
        }

        setSectionState(accountSettings.getDate("date_tv").isEmpty(), "date_tv", true);
        setSectionState(accountSettings.getDate("date_movies").isEmpty(), "date_movies", true);
        setSectionState(accountSettings.getDate("date_series").isEmpty(), "date_series", true);

        // The stored account is signed in again in the background; nothing shows meanwhile.
        if (AppUtils.isNetworkAvailable(this)) {
            // One callback instance, in mode 1, receives both the login reply and the slider
            // reply.
            MovieSyncCallback loginCallback = new MovieSyncCallback(this, 1);
            new ListFetchTask(loginCallback, accountSettings.getServerUrl(),
                    ApiClient.buildLoginForm(accountSettings.getUsername(), accountSettings.getPassword())).execute();
            // The poster slider comes from the backend.
            new DataLoadTask(loginCallback, new ApiClient(this, 15).buildReportRequest("get_slider", "", "", "", "")).execute();
        }

        // Sections the background refresh brought up to date fill their bar once and get their
        // date stamped. The flags are cleared first so a recreate does not run them again.
        if ("1".equals(AppConstants.refreshTv)) {
            AppConstants.refreshTv = "0";
            findViewById(R.id.total_tv).setVisibility(View.VISIBLE);
            findViewById(R.id.new_tv).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_movies).setVisibility(View.VISIBLE);
            findViewById(R.id.date_tv).setVisibility(View.VISIBLE);
            tvProgressBar.setVisibility(View.VISIBLE);
            // The count and the bar restart at 0 so the fill starts from empty. The first tick
            // comes 10 ms later.
            tvProgress = 0;
            tvProgressBar.setProgress(0);
            // The ProgressRunnable codes follow the tile order live TV, movies, series, as the
            // long-press codes do.
            tvHandler.postDelayed(new ProgressRunnable(this, 0), 10L);
        }
        if ("1".equals(AppConstants.refreshMovies)) {
            AppConstants.refreshMovies = "0";
            findViewById(R.id.total_movies).setVisibility(View.VISIBLE);
            moviesProgressBar.setVisibility(View.VISIBLE);
            moviesProgress = 0;
            moviesProgressBar.setProgress(0);
            moviesHandler.postDelayed(new ProgressRunnable(this, 1), 10L);
        }
        if ("1".equals(AppConstants.refreshSeries)) {
            AppConstants.refreshSeries = "0";
            findViewById(R.id.total_series).setVisibility(View.VISIBLE);
            seriesProgressBar.setVisibility(View.VISIBLE);
            seriesProgress = 0;
            seriesProgressBar.setProgress(0);
            seriesHandler.postDelayed(new ProgressRunnable(this, 2), 10L);
        }

        if (AppUtils.isTv(this)) {
            findViewById(R.id.tv).requestFocus();
        }
    }

    /**
     * Shows a section's load date, or "not loaded" when dateEmpty. With showShades the section's
     * shades are set too: shown while the section is not loaded, hidden once it is.
     */
    public final void setSectionState(Boolean dateEmpty, String key, boolean showShades) {
        // A null dateEmpty counts as loaded: the date text is shown and the shades are hidden.
        boolean empty = Boolean.TRUE.equals(dateEmpty);
        int visibility = empty ? View.VISIBLE : View.GONE;
        String text = empty ? getString(R.string.homes_not_loaded) : getString(R.string.homes_updated_on) + AppUtils.toDisplayDate(accountSettings.getDate(key));
        // An unknown key sets nothing.
        switch (key) {
            case "date_tv":
                tvDateText.setText(text);
                if (showShades) {
                    findViewById(R.id.total_tv).setVisibility(visibility);
                    findViewById(R.id.new_tv).setVisibility(visibility);
                    findViewById(R.id.tv_movies).setVisibility(visibility);
                    findViewById(R.id.date_tv).setVisibility(visibility);
                }
                break;
            case "date_movies":
                moviesDateText.setText(text);
                if (showShades) {
                    findViewById(R.id.total_movies).setVisibility(visibility);
                }
                break;
            case "date_series":
                seriesDateText.setText(text);
                if (showShades) {
                    findViewById(R.id.total_series).setVisibility(visibility);
                }
                break;
        }
    }

    /** Syncs the live TV lists; offline the bar is hidden and a toast says so. */
    public final void loadTvData() {
        if (AppUtils.isNetworkAvailable(this)) {
            // The last argument is the section code: 0 live TV, 1 movies, 2 series.
            new ContentSyncTask(this, new MovieRequestCallback(this, 0), 0).execute();
        } else {
            tvProgressBar.setVisibility(View.GONE);
            ToastUtils.show(this, getString(R.string.no_connection), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Syncs the movie lists. Offline, the movies bar is hidden and a toast says so.
     */
    public final void loadMoviesData() {
        if (AppUtils.isNetworkAvailable(this)) {
            new ContentSyncTask(this, new MovieSyncCallback(this, 0), 1).execute();
        } else {
            moviesProgressBar.setVisibility(View.GONE);
            ToastUtils.show(this, getString(R.string.no_connection), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Syncs the series lists. Offline, the series bar is hidden and a toast says so.
     */
    public final void loadSeriesData() {
        if (AppUtils.isNetworkAvailable(this)) {
            new ContentSyncTask(this, new MovieRequestCallback(this, 1), 2).execute();
        } else {
            seriesProgressBar.setVisibility(View.GONE);
            ToastUtils.show(this, getString(R.string.no_connection), Toast.LENGTH_SHORT);
        }
    }

    /** Shows the slides of AppConstants.posterSlides, from the first. */
    public final void showSlider() {
        sliderList.setAdapter(new PosterAdapter(this, AppConstants.posterSlides));
        // Restarting at 0 keeps the index inside a new list that may be shorter than the last.
        sliderPosition = 0;
        showSlide();
        // The visibility follows the shared list just shown, not the adapter.
        updateEmptyState(this);
    }

    /** Loads the current slide's poster into the large slider image, with the spinner meanwhile. */
    public final void showSlide() {
        // Needs a non-empty posterSlides and sliderPosition below its size; otherwise get()
        // throws.
        String poster = AppConstants.posterSlides.get(sliderPosition).posterImage;
        findViewById(R.id.progress_spinner).setVisibility(View.VISIBLE);
        // Picasso rejects an empty path with an exception. An empty poster is therefore passed as
        // the path "null", so the failure ends in the callback instead of throwing here.
        Picasso.get().load(poster.isEmpty() ? "null" : poster).into(sliderImage, new MovieRequestCallback(this, 0));
    }

    /** The slider shows when there are slides; otherwise its empty text does. */
    public static void updateEmptyState(MovieUIActivity activity) {
        boolean empty = AppConstants.posterSlides.isEmpty();
        activity.sliderList.setVisibility(empty ? View.GONE : View.VISIBLE);
        activity.sliderImage.setVisibility(empty ? View.GONE : View.VISIBLE);
        activity.findViewById(R.id.slider_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /** Categories, radio, multi-screen and recordings need the live TV lists. */
    public final boolean hasTvDate() {
        // Any stored date counts, however old. Only an empty one blocks the shortcut.
        if (!accountSettings.getDate("date_tv").isEmpty()) {
            return true;
        }
        DialogUtils.showNoDataDialog(this, new DateClickListener(this, 5));
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv) {
            // With an empty date the tile syncs instead of opening. This screen never opens a list
            // screen for a section that has no date.
            if (accountSettings.getDate("date_tv").isEmpty()) {
                loadTvData();
            } else {
                startActivity(new Intent(this, LiveTvActivity.class));
            }
        } else if (id == R.id.movies) {
            if (accountSettings.getDate("date_movies").isEmpty()) {
                loadMoviesData();
            } else {
                startActivity(new Intent(this, MovieActivity.class));
            }
        } else if (id == R.id.series) {
            if (accountSettings.getDate("date_series").isEmpty()) {
                loadSeriesData();
            } else {
                startActivity(new Intent(this, SeriesActivity.class));
            }
        } else if (id == R.id.tv_layout_click) {
            // On a loaded section the date card offers a reload through the dialog. On an unloaded
            // one it syncs straight away.
            if (!accountSettings.getDate("date_tv").isEmpty()) {
                DialogUtils.showDateDialog(this, "date_tv", new DateClickListener(this, 2));
            } else {
                loadTvData();
            }
        } else if (id == R.id.movie_layout_click) {
            if (!accountSettings.getDate("date_movies").isEmpty()) {
                DialogUtils.showDateDialog(this, "date_movies", new DateClickListener(this, 4));
            } else {
                loadMoviesData();
            }
        } else if (id == R.id.series_layout_click) {
            if (!accountSettings.getDate("date_series").isEmpty()) {
                DialogUtils.showDateDialog(this, "date_series", new DateClickListener(this, 3));
            } else {
                loadSeriesData();
            }
        } else if (id == R.id.notification) {
            startActivity(new Intent(this, NotificationsActivity.class));
        } else if (id == R.id.profile) {
            startActivity(new Intent(this, ProfileActivity.class));
        } else if (id == R.id.setting) {
            startActivity(new Intent(this, SettingActivity.class));
        } else if (id == R.id.search) {
            DialogUtils.showReloadDialog(this, new DateClickListener(this, 6));
        } else if (id == R.id.download) {
            startActivity(new Intent(this, DownloadActivity.class));
        } else if (id == R.id.radio) {
            if (hasTvDate()) {
                startActivity(new Intent(this, RadioActivity.class));
            }
        } else if (id == R.id.category) {
            if (hasTvDate()) {
                startActivity(new Intent(this, CategoriesActivity.class));
            }
        } else if (id == R.id.multiscreen) {
            if (hasTvDate()) {
                startActivity(new Intent(this, MultipleScreenActivity.class));
            }
        } else if (id == R.id.my_recording) {
            if (hasTvDate()) {
                startActivity(new Intent(this, CatchUpActivity.class));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through onBackPressed so it follows the same TV or dialog rule.
        // Returning true keeps the framework from handling back a second time.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // TV boxes leave directly; other devices confirm first.
        if (AppUtils.isTv(this)) {
            super.onBackPressed();
        } else {
            DialogUtils.showExitDialog(this);
        }
    }

    @Override
    public void onResume() {
        // Cleared before recreate() so the new instance does not recreate again.
        if (Boolean.TRUE.equals(AppConstants.needsRecreate)) {
            AppConstants.needsRecreate = false;
            recreate();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Removed first so no pending slide step scrolls this screen's list after it is destroyed.
        sliderHandler.removeCallbacks(sliderRunnable);
        try {
            // A failure to close is logged so super.onDestroy() still runs.
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
