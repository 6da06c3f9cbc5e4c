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

import app.movie.listener.LoadResultCallback;
import app.movie.listener.OneUiActionHandler;
import app.movie.listener.OneUiDateLongClickListener;
import app.movie.listener.OneUiMoviesCallback;
import app.movie.listener.OneUiProgressTicker;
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
 * Home screen of the OneUI theme: the live TV, movies and series tiles with their load
 * dates, and the shortcuts of the signed-in account. A tile whose section was never loaded syncs
 * it (ContentSyncTask) instead of opening it; a long press or the date card offers to load it
 * again.
 */
public class OneUIActivity extends BaseActivity implements View.OnClickListener {

    /**
     * REQUEST_CODE is static, so one value is shared by every instance of this screen.
     */
    public static int REQUEST_CODE;

    public AccountSettings accountSettings;
    public AccountSettings settings;
    public Database database;
    // The live TV and series syncs show dialog, the movies sync loadingDialog.
    public LoadingDialog dialog;
    public LoadingDialog loadingDialog;

    public TextView userNameText, tvDateText, moviesDateText, seriesDateText;
    public ProgressBar tvProgressBar, seriesProgressBar, playProgressBar, moviesProgressBar, backupProgressBar;
    /**
     * These Handlers are built with the activity on the main thread, so the tickers posted to them
     * run there and may touch views.
     */
    public final Handler tvHandler = new Handler();
    public final Handler seriesHandler = new Handler();
    public final Handler playHandler = new Handler();
    public final Handler moviesHandler = new Handler();
    public final Handler backupHandler = new Handler();
    // seriesProgress and moviesProgress count the completion fills, playProgress and
    // backupProgress the series and movies sync fills.
    public int tvProgress, seriesProgress, playProgress, moviesProgress, backupProgress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_one_ui;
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
        settings = new AccountSettings(this);
        database = new Database(this);
        dialog = new LoadingDialog(this);
        loadingDialog = new LoadingDialog(this);

        userNameText = findViewById(R.id.user_name);
        tvDateText = findViewById(R.id.tv_details);
        moviesDateText = findViewById(R.id.movies_details);
        seriesDateText = findViewById(R.id.series_details);
        tvProgressBar = findViewById(R.id.tv_progress);
        // One bar per section, filled by its sync and by its completion fill.
        seriesProgressBar = findViewById(R.id.series_progress);
        // playProgressBar is the same view as seriesProgressBar, so playProgress and
        // seriesProgress both drive one bar. Hiding either field's bar hides the other.
        playProgressBar = seriesProgressBar;
        moviesProgressBar = findViewById(R.id.movies_progress);
        // backupProgressBar is the same view as moviesProgressBar, so a movies sync fill and a
        // movies completion fill share one bar.
        backupProgressBar = moviesProgressBar;

        // getUsername() must not return null here, because trim() is called on it. A name made
        // only of spaces shows as empty; any other name shows untrimmed.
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

        // The long-press codes 0, 1 and 2 follow the section numbering that ContentSyncTask
        // receives: live TV, movies, series.
        findViewById(R.id.tv).setOnLongClickListener(new OneUiDateLongClickListener(this, 0));
        findViewById(R.id.movies).setOnLongClickListener(new OneUiDateLongClickListener(this, 1));
        findViewById(R.id.series).setOnLongClickListener(new OneUiDateLongClickListener(this, 2));

        if (!accountSettings.isDownloadEnabled()) {
            findViewById(R.id.download).setVisibility(View.GONE);
        }
        // Only an explicit false hides the radio tile. A null Boolean leaves it shown.
        if (Boolean.FALSE.equals(accountSettings.isRadioEnabled())) {
            findViewById(R.id.radio).setVisibility(View.GONE);
        }

        // An empty stored date means the section was never loaded. Its tile then reads "not
        // loaded" and its shades are shown.
        setSectionState(accountSettings.getDate("date_tv").isEmpty(), "date_tv", true);
        setSectionState(accountSettings.getDate("date_movies").isEmpty(), "date_movies", true);
        setSectionState(accountSettings.getDate("date_series").isEmpty(), "date_series", true);

        // The stored account is signed in again in the background; nothing shows meanwhile.
        if (AppUtils.isNetworkAvailable(this)) {
            // This uses the same callback class as the movies sync, but with code 0 instead of 1.
            // The form carries the stored user name and password.
            new ListFetchTask(new OneUiMoviesCallback(this, 0), accountSettings.getServerUrl(),
                    ApiClient.buildLoginForm(accountSettings.getUsername(), accountSettings.getPassword())).execute();
        }

        // Sections the background refresh brought up to date fill their bar once and get their
        // date stamped. The flags are cleared first so a recreate does not run them again.
        if ("1".equals(AppConstants.refreshTv)) {
            AppConstants.refreshTv = "0";
            // This runs after setSectionState, so these shades show even when the section is
            // already loaded.
            findViewById(R.id.total_tv).setVisibility(View.VISIBLE);
            findViewById(R.id.new_tv).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_movies).setVisibility(View.VISIBLE);
            findViewById(R.id.date_tv).setVisibility(View.VISIBLE);
            tvProgressBar.setVisibility(View.VISIBLE);
            tvProgress = 0;
            tvProgressBar.setProgress(0);
            // The counter and the bar both start at 0 before the first tick, 10 ms later.
            tvHandler.postDelayed(new OneUiProgressTicker(this, 0), 10L);
        }
        if ("1".equals(AppConstants.refreshMovies)) {
            AppConstants.refreshMovies = "0";
            findViewById(R.id.total_movies).setVisibility(View.VISIBLE);
            // This bar is also backupProgressBar, so the completion fill shares it with any movies
            // sync fill.
            moviesProgressBar.setVisibility(View.VISIBLE);
            moviesProgress = 0;
            moviesProgressBar.setProgress(0);
            moviesHandler.postDelayed(new OneUiProgressTicker(this, 1), 10L);
        }
        if ("1".equals(AppConstants.refreshSeries)) {
            AppConstants.refreshSeries = "0";
            findViewById(R.id.total_series).setVisibility(View.VISIBLE);
            seriesProgressBar.setVisibility(View.VISIBLE);
            seriesProgress = 0;
            seriesProgressBar.setProgress(0);
            seriesHandler.postDelayed(new OneUiProgressTicker(this, 2), 10L);
        }

        if (AppUtils.isTv(this)) {
            // On TV the live TV tile takes the initial focus, so the remote starts there.
            findViewById(R.id.tv).requestFocus();
        }
    }

    /**
     * Shows a section's load date, or "not loaded" when dateEmpty. With showShades the section's
     * shades are set too: shown while the section is not loaded, hidden once it is.
     */
    public final void setSectionState(Boolean dateEmpty, String key, boolean showShades) {
        // A null dateEmpty counts as loaded and shows the "updated on" text.
        boolean empty = Boolean.TRUE.equals(dateEmpty);
        int visibility = empty ? View.VISIBLE : View.GONE;
        // The date is read again by key, so key must be the one dateEmpty was computed from.
        String text = empty ? getString(R.string.homes_not_loaded) : getString(R.string.homes_updated_on) + AppUtils.toDisplayDate(accountSettings.getDate(key));
        // A key other than the three below changes nothing.
        switch (key) {
            case "date_tv":
                tvDateText.setText(text);
                // Without showShades only the date text changes.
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
    public final void reloadTv() {
        // When offline, nothing is synced and the stored date and shades stay as they are. Only
        // the bar is hidden.
        if (AppUtils.isNetworkAvailable(this)) {
            // The third argument picks the section: 0 for live TV, 1 for movies, 2 for series.
            // Live TV and series share LoadResultCallback, with codes 1 and 0.
            new ContentSyncTask(this, new LoadResultCallback(this, 1), 0).execute();
        } else {
            tvProgressBar.setVisibility(View.GONE);
            ToastUtils.show(this, getString(R.string.no_connection), Toast.LENGTH_SHORT);
        }
    }

    public final void reloadMovies() {
        if (AppUtils.isNetworkAvailable(this)) {
            new ContentSyncTask(this, new OneUiMoviesCallback(this, 1), 1).execute();
        } else {
            moviesProgressBar.setVisibility(View.GONE);
            ToastUtils.show(this, getString(R.string.no_connection), Toast.LENGTH_SHORT);
        }
    }

    public final void reloadSeries() {
        if (AppUtils.isNetworkAvailable(this)) {
            new ContentSyncTask(this, new LoadResultCallback(this, 0), 2).execute();
        } else {
            seriesProgressBar.setVisibility(View.GONE);
            ToastUtils.show(this, getString(R.string.no_connection), Toast.LENGTH_SHORT);
        }
    }

    /** Syncs the three sections, one after the other. */
    public final void reloadAll() {
        // Each call checks the network on its own, so when offline this shows three toasts.
        reloadTv();
        reloadMovies();
        reloadSeries();
    }

    /** Categories, radio, multi-screen and recordings need the live TV lists. */
    public final boolean hasTvDate() {
        if (!accountSettings.getDate("date_tv").isEmpty()) {
            return true;
        }
        // This returns false after showing the no-data dialog, and callers then open nothing. The
        // dialog gets handler code 2, the same as the live TV date dialog.
        DialogUtils.showNoDataDialog(this, new OneUiActionHandler(this, 2));
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tile opens its section only when a date is stored. Otherwise the click starts that
        // section's sync.
        if (id == R.id.tv) {
            if (accountSettings.getDate("date_tv").isEmpty()) {
                reloadTv();
            } else {
                startActivity(new Intent(this, LiveTvActivity.class));
            }
        } else if (id == R.id.movies) {
            if (accountSettings.getDate("date_movies").isEmpty()) {
                reloadMovies();
            } else {
                startActivity(new Intent(this, MovieActivity.class));
            }
        } else if (id == R.id.series) {
            if (accountSettings.getDate("date_series").isEmpty()) {
                reloadSeries();
            } else {
                startActivity(new Intent(this, SeriesActivity.class));
            }
        } else if (id == R.id.tv_layout_click) {
            // The date cards check the other way round: a loaded section gets the date dialog, a
            // never-loaded one syncs at once.
            if (!accountSettings.getDate("date_tv").isEmpty()) {
                DialogUtils.showDateDialog(this, "date_tv", new OneUiActionHandler(this, 2));
            } else {
                reloadTv();
            }
        } else if (id == R.id.movie_layout_click) {
            if (!accountSettings.getDate("date_movies").isEmpty()) {
                DialogUtils.showDateDialog(this, "date_movies", new OneUiActionHandler(this, 3));
            } else {
                reloadMovies();
            }
        } else if (id == R.id.series_layout_click) {
            if (!accountSettings.getDate("date_series").isEmpty()) {
                DialogUtils.showDateDialog(this, "date_series", new OneUiActionHandler(this, 4));
            } else {
                reloadSeries();
            }
        } else if (id == R.id.notification) {
            startActivity(new Intent(this, NotificationsActivity.class));
        } else if (id == R.id.profile) {
            startActivity(new Intent(this, ProfileActivity.class));
        } else if (id == R.id.setting) {
            startActivity(new Intent(this, SettingActivity.class));
        } else if (id == R.id.search) {
            // Search opens the reload dialog with handler code 6.
            DialogUtils.showReloadDialog(this, new OneUiActionHandler(this, 6));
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
