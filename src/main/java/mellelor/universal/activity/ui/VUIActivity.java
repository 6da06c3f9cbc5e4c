package mellelor.universal.activity.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.movie.listener.VuiDateLongPressListener;
import app.movie.listener.VuiLoadCallback;
import app.movie.listener.VuiMoviesLoadCallback;
import app.movie.listener.VuiSignOutActions;
import app.movie.listener.VuiProgressTicker;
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
 * Home screen of the VUI theme: the live TV, movies and series tiles with their load
 * dates, and the shortcuts of the signed-in account. A tile whose section was never loaded syncs
 * it (ContentSyncTask) instead of opening it; a long press or the date card offers to load it
 * again.
 */
public class VUIActivity extends BaseActivity implements View.OnClickListener {

    /**
     * instanceId is static, so one value is shared by every instance of this screen.
     */
    public static int instanceId;

    public AccountSettings settings;
    public AccountSettings sessionManager;
    public Database database;
    public LoadingDialog progressDialog;

    public TextView userNameText, tvDateText, moviesDateText, seriesDateText;
    public ProgressBar tvProgressBar, seriesProgressBar, moviesProgressBar;
    /**
     * These Handlers are built with the activity on the main thread, so the tickers posted to them
     * run there and may touch views.
     */
    public final Handler tvHandler = new Handler();
    public final Handler seriesHandler = new Handler();
    public final Handler moviesHandler = new Handler();
    public int tvProgress, seriesProgress, moviesProgress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_vui;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.applyTheme(this);
        AppUtils.setupScreen(this);
        findViewById(R.id.homes_root).setBackgroundResource(AppUtils.getBackgroundRes(this));

        settings = new AccountSettings(this);
        sessionManager = new AccountSettings(this);
        database = new Database(this);
        progressDialog = new LoadingDialog(this);

        userNameText = findViewById(R.id.user_name);
        tvDateText = findViewById(R.id.tv_details);
        moviesDateText = findViewById(R.id.movies_details);
        seriesDateText = findViewById(R.id.series_details);
        tvProgressBar = findViewById(R.id.tv_progress);
        seriesProgressBar = findViewById(R.id.series_progress);
        moviesProgressBar = findViewById(R.id.movies_progress);

        // getUsername() must not return null here, because trim() is called on it. A name made
        // only of spaces shows as empty; any other name shows untrimmed.
        userNameText.setText(settings.getUsername().trim().isEmpty() ? "" : settings.getUsername());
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

        // The long-press codes 0, 1 and 2 follow the section numbering that ContentSyncTask
        // receives: live TV, movies, series.
        findViewById(R.id.tv).setOnLongClickListener(new VuiDateLongPressListener(this, 0));
        findViewById(R.id.movies).setOnLongClickListener(new VuiDateLongPressListener(this, 1));
        findViewById(R.id.series).setOnLongClickListener(new VuiDateLongPressListener(this, 2));

        if (!settings.isDownloadEnabled()) {
            findViewById(R.id.download).setVisibility(View.GONE);
        }
        // Only an explicit false hides the radio tile. A null Boolean leaves it shown.
        if (Boolean.FALSE.equals(settings.isRadioEnabled())) {
            findViewById(R.id.radio).setVisibility(View.GONE);
        }

        // An empty stored date means the section was never loaded. Its tile then reads "not
        // loaded" and its shades are shown.
        refreshDateSection(settings.getDate("date_tv").isEmpty(), "date_tv", true);
        refreshDateSection(settings.getDate("date_movies").isEmpty(), "date_movies", true);
        refreshDateSection(settings.getDate("date_series").isEmpty(), "date_series", true);

        // The stored account is signed in again in the background; nothing shows meanwhile.
        if (AppUtils.isNetworkAvailable(this)) {
            // This uses the same callback class as the movies sync, but with code 0 instead of 1.
            // The form carries the stored user name and password.
            new ListFetchTask(new VuiMoviesLoadCallback(this, 0), settings.getServerUrl(),
                    ApiClient.buildLoginForm(settings.getUsername(), settings.getPassword())).execute();
        }

        // Sections the background refresh brought up to date fill their bar once and get their
        // date stamped. The flags are cleared first so a recreate does not run them again.
        if ("1".equals(AppConstants.refreshTv)) {
            AppConstants.refreshTv = "0";
            // This runs after refreshDateSection, so these shades show even when live TV is
            // already loaded.
            findViewById(R.id.pink_shad).setVisibility(View.VISIBLE);
            findViewById(R.id.blue_tv_shad).setVisibility(View.VISIBLE);
            findViewById(R.id.purple_shad).setVisibility(View.VISIBLE);
            findViewById(R.id.cyan_shad).setVisibility(View.VISIBLE);
            tvProgressBar.setVisibility(View.VISIBLE);
            tvProgress = 0;
            tvProgressBar.setProgress(0);
            // The counter and the bar both start at 0 before the first tick, 10 ms later.
            tvHandler.postDelayed(new VuiProgressTicker(this, 0), 10L);
        }
        if ("1".equals(AppConstants.refreshMovies)) {
            AppConstants.refreshMovies = "0";
            findViewById(R.id.blue_movie_shad).setVisibility(View.VISIBLE);
            moviesProgressBar.setVisibility(View.VISIBLE);
            moviesProgress = 0;
            moviesProgressBar.setProgress(0);
            moviesHandler.postDelayed(new VuiProgressTicker(this, 1), 10L);
        }
        if ("1".equals(AppConstants.refreshSeries)) {
            AppConstants.refreshSeries = "0";
            findViewById(R.id.orange_shad).setVisibility(View.VISIBLE);
            seriesProgressBar.setVisibility(View.VISIBLE);
            seriesProgress = 0;
            seriesProgressBar.setProgress(0);
            seriesHandler.postDelayed(new VuiProgressTicker(this, 2), 10L);
        }

        // On TV the live TV tile takes the initial focus, so the remote starts there.
        if (AppUtils.isTv(this)) {
            findViewById(R.id.tv).requestFocus();
        }
    }

    /**
     * Shows a section's load date, or "not loaded" when dateEmpty. With showShades the section's
     * shades are set too: shown while the section is not loaded, hidden once it is.
     */
    public final void refreshDateSection(Boolean dateEmpty, String key, boolean showShades) {
        // A null dateEmpty counts as loaded and shows the "updated on" text.
        boolean empty = Boolean.TRUE.equals(dateEmpty);
        int visibility = empty ? View.VISIBLE : View.GONE;
        // The date is read again by key, so key must be the one dateEmpty was computed from.
        String text = empty ? getString(R.string.homes_not_loaded) : getString(R.string.homes_updated_on) + AppUtils.toDisplayDate(settings.getDate(key));
        // A key other than the three below changes nothing.
        switch (key) {
            case "date_tv":
                tvDateText.setText(text);
                // Without showShades only the date text changes.
                if (showShades) {
                    findViewById(R.id.pink_shad).setVisibility(visibility);
                    findViewById(R.id.blue_tv_shad).setVisibility(visibility);
                    findViewById(R.id.purple_shad).setVisibility(visibility);
                    findViewById(R.id.cyan_shad).setVisibility(visibility);
                }
                break;
            case "date_movies":
                moviesDateText.setText(text);
                if (showShades) {
                    findViewById(R.id.blue_movie_shad).setVisibility(visibility);
                }
                break;
            case "date_series":
                seriesDateText.setText(text);
                if (showShades) {
                    findViewById(R.id.orange_shad).setVisibility(visibility);
                }
                break;
        }
    }

    /** Syncs the live TV lists; offline the bar is hidden and a toast says so. */
    public final void refreshLive() {
        // When offline, nothing is synced and the stored date and shades stay as they are. Only
        // the bar is hidden.
        if (AppUtils.isNetworkAvailable(this)) {
            // The third argument picks the section: 0 for live TV, 1 for movies, 2 for series.
            // Live TV and series share VuiLoadCallback, with codes 1 and 0.
            new ContentSyncTask(this, new VuiLoadCallback(this, 1), 0).execute();
        } else {
            tvProgressBar.setVisibility(View.GONE);
            ToastUtils.show(this, getString(R.string.no_connection), Toast.LENGTH_SHORT);
        }
    }

    public final void refreshMovies() {
        if (AppUtils.isNetworkAvailable(this)) {
            new ContentSyncTask(this, new VuiMoviesLoadCallback(this, 1), 1).execute();
        } else {
            moviesProgressBar.setVisibility(View.GONE);
            ToastUtils.show(this, getString(R.string.no_connection), Toast.LENGTH_SHORT);
        }
    }

    public final void refreshSeries() {
        if (AppUtils.isNetworkAvailable(this)) {
            new ContentSyncTask(this, new VuiLoadCallback(this, 0), 2).execute();
        } else {
            seriesProgressBar.setVisibility(View.GONE);
            ToastUtils.show(this, getString(R.string.no_connection), Toast.LENGTH_SHORT);
        }
    }

    /** Categories, radio, multi-screen and recordings need the live TV lists. */
    public final boolean hasTvDate() {
        if (!settings.getDate("date_tv").isEmpty()) {
            return true;
        }
        // This returns false after showing the no-data dialog, and callers then open nothing. The
        // dialog gets code 4, the same as the live TV date dialog.
        DialogUtils.showNoDataDialog(this, new VuiSignOutActions(this, 4));
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tile opens its section only when a date is stored. Otherwise the click starts that
        // section's sync.
        if (id == R.id.tv) {
            if (settings.getDate("date_tv").isEmpty()) {
                refreshLive();
            } else {
                startActivity(new Intent(this, LiveTvActivity.class));
            }
        } else if (id == R.id.movies) {
            if (settings.getDate("date_movies").isEmpty()) {
                refreshMovies();
            } else {
                startActivity(new Intent(this, MovieActivity.class));
            }
        } else if (id == R.id.series) {
            if (settings.getDate("date_series").isEmpty()) {
                refreshSeries();
            } else {
                startActivity(new Intent(this, SeriesActivity.class));
            }
        } else if (id == R.id.tv_layout_click) {
            // The date cards check the other way round: a loaded section gets the date dialog, a
            // never-loaded one syncs at once. The codes are 4 for live TV, 6 for movies and 5 for
            // series.
            if (!settings.getDate("date_tv").isEmpty()) {
                DialogUtils.showDateDialog(this, "date_tv", new VuiSignOutActions(this, 4));
            } else {
                refreshLive();
            }
        } else if (id == R.id.movie_layout_click) {
            if (!settings.getDate("date_movies").isEmpty()) {
                DialogUtils.showDateDialog(this, "date_movies", new VuiSignOutActions(this, 6));
            } else {
                refreshMovies();
            }
        } else if (id == R.id.series_layout_click) {
            if (!settings.getDate("date_series").isEmpty()) {
                DialogUtils.showDateDialog(this, "date_series", new VuiSignOutActions(this, 5));
            } else {
                refreshSeries();
            }
        } else if (id == R.id.notification) {
            startActivity(new Intent(this, NotificationsActivity.class));
        } else if (id == R.id.profile) {
            startActivity(new Intent(this, ProfileActivity.class));
        } else if (id == R.id.setting) {
            startActivity(new Intent(this, SettingActivity.class));
        } else if (id == R.id.search) {
            // Search opens the reload dialog with code 0.
            DialogUtils.showReloadDialog(this, new VuiSignOutActions(this, 0));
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
        // Back is routed through onBackPressed and consumed, so super never handles it as well.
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
        // The close is wrapped so that an exception from it cannot skip super.onDestroy().
        try {
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
