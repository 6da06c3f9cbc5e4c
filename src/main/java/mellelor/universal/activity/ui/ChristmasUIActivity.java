/*
 * Builds a landscape home screen with three content sections: live TV, movies and series. Each
 * section's state comes from a stored date, read from sessionManager under "date_tv",
 * "date_movies" or "date_series", where an empty string means the section has no data yet.
 * onCreate binds the views, registers itself as the click listener, renders each section through
 * refreshDateSection, and starts reload tasks for sections whose static refresh flag in
 * AppConstants is "1". Clicks use the same date check to choose between opening a screen and
 * starting that section's sync. onResume reads and clears static flags in AppConstants to
 * re-render the sections or recreate the activity.
 */
package mellelor.universal.activity.ui;

import app.task2.ApiClient;

import app.task.BaseActivity;

import app.movie.listener.ChristmasStartTask;
import app.movie.listener.ChristmasSessionCallback;
import app.movie.listener.ChristmasLongClickListener;
import listener.ChristmasReloadTask;
import listener.ChristmasRefreshTask;
import listener.ChristmasLoadListener;
import listener.ChristmasDataCallback;

import app.sync.ContentSyncTask;
import app.sync.ListFetchTask;

import dialog.DialogUtils;

import android.content.Context;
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

import androidx.nemosofts.view.ShimmerEffects;

import ads.AdConfig;
import ads.AdConfigNpa;

import com.google.android.gms.internal.ads.yc;
import com.google.android.gms.internal.measurement.K1_2;
import com.jetradarmobile.snowfall.SnowfallView;

import database.Database;

import java.text.SimpleDateFormat;
import java.util.Calendar;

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

import callback.ActionCallback;

import settings.AccountSettings;

import loading.LoadingDialog;

import p3.e_2;
import p3.f_2;

import A3.a_2;

import snowflake.Snowflake;

import consent.ConsentManager;
import consent.ConsentCallback;

import config.AppConstants;


import utils.AppUtils;

import toast.ToastUtils;

/**
 * One onClick handles every view registered in onCreate and dispatches on view id; long clicks on
 * the three section tiles go to separate listener objects instead.
 */
public class ChristmasUIActivity extends BaseActivity implements View.OnClickListener {

    public TextView moviesCountText, seriesCountText, userNameText;
    public Database database;
    public ApiClient apiHelper;
    public AccountSettings sessionManager;
    public LoadingDialog loadingDialog;
    public ActionCallback actionCallback;

    /**
     * One view of each kind per section, in tv, movies, series order; refreshDateSection picks the
     * set matching its key.
     */
    public TextView tvDateText, moviesDateText, seriesDateText, tvCountText;
    public ImageView tvIcon, moviesIcon, seriesIcon;
    public ProgressBar tvProgressBar, moviesProgressBar, seriesProgressBar;
    public ShimmerEffects shimmerTv, shimmerMovies, shimmerSeries;

    // Handler and Progress Data
    public final Handler tvHandler = new Handler();
    public final Handler moviesHandler = new Handler();
    public final Handler seriesHandler = new Handler();
    /**
     * Starting value for each section's progress counter and bar; onCreate resets both to it
     * before posting that section's reload task.
     */
    public static final int DEFAULT_PROGRESS = 0;
    /**
     * Public and mutable, so any object holding this activity can read or advance them; this class
     * itself only resets them.
     */
    public int tvProgress = DEFAULT_PROGRESS, moviesProgress = DEFAULT_PROGRESS, seriesProgress = DEFAULT_PROGRESS;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_home_christmas_new;
    }

    /**
     * Order matters: sessionManager and every view field are set before refreshDateSection and the
     * reload branches use them, or those calls would hit null fields.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lock the screen to landscape
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.applyTheme(this);
        AppUtils.setupScreen(this);
        findViewById(R.id.loader).setBackgroundResource(AppUtils.getBackgroundRes(this));
        apiHelper = new ApiClient(this, 15);
        sessionManager = new AccountSettings(this);
        database = new Database(this);
        actionCallback = new ActionCallback(this, 24);
        userNameText = findViewById(R.id.user_name);
        loadingDialog = new LoadingDialog(this);
        tvDateText = findViewById(R.id.tv_details);
        moviesDateText = findViewById(R.id.movies_details);
        seriesDateText = findViewById(R.id.series_details);
        tvIcon = findViewById(R.id.tv_icon);
        moviesIcon = findViewById(R.id.movies_icon);
        seriesIcon = findViewById(R.id.series_icon);
        tvCountText = findViewById(R.id.tv_count);
        moviesCountText = findViewById(R.id.movies_count);
        seriesCountText = findViewById(R.id.series_count);
        shimmerTv = findViewById(R.id.shimmer_tv);
        shimmerMovies = findViewById(R.id.shimmer_movies);
        shimmerSeries = findViewById(R.id.shimmer_series);
        tvProgressBar = findViewById(R.id.tv_progress);
        moviesProgressBar = findViewById(R.id.movies_progress);
        seriesProgressBar = findViewById(R.id.series_progress);

        ImageView notificationIcon = findViewById(R.id.notification_icon);
        // Online, the icon follows the active theme, and if none of the three theme checks
        // matches, the layout's own image stays; offline, one fixed icon is used whatever the
        // theme.
        if (AppUtils.isNetworkAvailable(this)) {
            if (AppUtils.isNewTheme(this)) {
                notificationIcon.setImageResource(R.drawable.ic_notification_new);
            } else if (AppUtils.isChristmasTheme(this)) {
                notificationIcon.setImageResource(R.drawable.im_notification_christmas);
            } else if (AppUtils.isBirdTheme(this)) {
                notificationIcon.setImageResource(R.drawable.ic_notification_bird);
            }
        } else {
            notificationIcon.setImageResource(R.drawable.ic_unlock_notification);
        }

        // The pattern gives a short day name, the day of the month, a short month name and a
        // four-digit year in the default locale; any exception is printed and the header keeps its
        // layout text.
        SimpleDateFormat simpleDate = new SimpleDateFormat("EEE, d MMM yyyy");
        try {
            ((TextView) findViewById(R.id.notification_date)).setText(simpleDate.format(Calendar.getInstance().getTime()));
        }catch (Exception e){
            e.printStackTrace();
        }

        // A name that is empty or only whitespace shows as an empty label, otherwise the untrimmed
        // name is shown; getUsername must not return null, since trim is called on it directly.
        userNameText.setText(sessionManager.getUsername().trim().isEmpty() ? "" : sessionManager.getUsername());

        // Each of these views is routed to onClick below, which branches on the view id.
        findViewById(R.id.notification).setOnClickListener(this);
        findViewById(R.id.radio).setOnClickListener(this);
        findViewById(R.id.download).setOnClickListener(this);
        findViewById(R.id.profile).setOnClickListener(this);
        findViewById(R.id.search).setOnClickListener(this);
        findViewById(R.id.setting).setOnClickListener(this);
        findViewById(R.id.tv).setOnClickListener(this);
        findViewById(R.id.movies).setOnClickListener(this);
        findViewById(R.id.series).setOnClickListener(this);
        findViewById(R.id.category).setOnClickListener(this);
        findViewById(R.id.multiscreen).setOnClickListener(this);
        findViewById(R.id.my_recording).setOnClickListener(this);
        findViewById(R.id.tv_layout_click).setOnClickListener(this);
        findViewById(R.id.movie_layout_click).setOnClickListener(this);
        findViewById(R.id.series_layout_click).setOnClickListener(this);

        // Download is hidden only when the setting is false; radio is compared with Boolean.FALSE,
        // so a null setting leaves the radio button visible.
        if(!sessionManager.isDownloadEnabled()){
            findViewById(R.id.download).setVisibility(View.GONE);
        }
        if(Boolean.FALSE.equals(sessionManager.isRadioEnabled())){
            findViewById(R.id.radio).setVisibility(View.GONE);
        }
        // Each long-click listener gets this activity and the number 0, 1 or 2, the same numbers
        // paired with tv, movies and series in the reload tasks below.
        findViewById(R.id.tv).setOnLongClickListener(new ChristmasLongClickListener(this, 0));
        findViewById(R.id.movies).setOnLongClickListener(new ChristmasLongClickListener(this, 1));
        findViewById(R.id.series).setOnLongClickListener(new ChristmasLongClickListener(this, 2));

        // An empty stored date is passed as condition true, which shows the add icon and add
        // views; isOnCreate true lets the add views change, and each call also starts one refresh
        // task, so three start here.
        refreshDateSection(sessionManager.getDate("date_tv").isEmpty(), "date_tv", true);
        refreshDateSection(sessionManager.getDate("date_movies").isEmpty(), "date_movies", true);
        refreshDateSection(sessionManager.getDate("date_series").isEmpty(), "date_series", true);

        // The list fetch is skipped when offline; any exception while building the login form or
        // starting the task is printed and start-up continues.
        try {
            if (AppUtils.isNetworkAvailable(this)) {
                new ListFetchTask(
                        new ChristmasLoadListener(this, 0),
                        sessionManager.getServerUrl(),
                        ApiClient.buildLoginForm(sessionManager.getUsername(),
                                sessionManager.getPassword())
                ).execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // refreshTv is a shared static flag and is set back to "0" first, so the reload runs once
        // per request even if a later step throws; the bar is zeroed, the four add views shown,
        // and the reload task posted 10 ms later on tvHandler.
        if ("1".equalsIgnoreCase(AppConstants.refreshTv)) {
            try {
                AppConstants.refreshTv = "0";
                tvProgressBar.setVisibility(View.VISIBLE);
                tvProgress = DEFAULT_PROGRESS;
                tvProgressBar.setProgress(DEFAULT_PROGRESS);
                findViewById(R.id.tv_add).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_add_icon).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_add_text).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_add_layout).setVisibility(View.VISIBLE);
                tvHandler.postDelayed(new ChristmasReloadTask(this, 0), 10);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Same pattern as the tv branch, but only the single movies_add view is shown.
        if ("1".equalsIgnoreCase(AppConstants.refreshMovies)) {
            try {
                AppConstants.refreshMovies = "0";
                moviesProgressBar.setVisibility(View.VISIBLE);
                moviesProgress = DEFAULT_PROGRESS;
                moviesProgressBar.setProgress(DEFAULT_PROGRESS);
                findViewById(R.id.movies_add).setVisibility(View.VISIBLE);
                moviesHandler.postDelayed(new ChristmasReloadTask(this, 1), 10);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if ("1".equalsIgnoreCase(AppConstants.refreshSeries)) {
            try {
                AppConstants.refreshSeries = "0";
                seriesProgressBar.setVisibility(View.VISIBLE);
                seriesProgress = DEFAULT_PROGRESS;
                seriesProgressBar.setProgress(DEFAULT_PROGRESS);
                findViewById(R.id.series_add).setVisibility(View.VISIBLE);
                seriesHandler.postDelayed(new ChristmasReloadTask(this, 2), 10);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // On TV devices focus starts on the tv tile; the ad set-up below runs only on devices that
        // are not TVs.
        if (AppUtils.isTv(this)) {
            findViewById(R.id.tv).requestFocus();
        }
        if (!AppUtils.isTv(this)) {
            new K1_2(this).l();
            // This load runs only if at least one of the five per-section ad flags is on; the load
            // below is independent and depends only on npaAdsEnabled.
            if (AppConstants.adOnLiveTv || AppConstants.adOnMovies || AppConstants.adOnSeries || AppConstants.adOnCatchUp || AppConstants.adOnRadio) {
                Context applicationContext = getApplicationContext();
                e_2 builder = new e_2(0);
                yc.a(applicationContext, AppConstants.adUnitId, new f_2(builder), new AdConfig());
            }

            if (AppConstants.npaAdsEnabled) {
                Context applicationContext = getApplicationContext();
                Bundle extras = new Bundle();
                // The extras bundle with npa set to "1" is attached to the builder before the
                // request is built from it.
                extras.putString("npa", "1");
                e_2 builder = new e_2(0);
                builder.k(extras);
                a_2.load(applicationContext, AppConstants.npaAdUnitId, new f_2(builder), new AdConfigNpa());
            }
        }

        // The consent request runs on every device type, after the ad set-up.
        ConsentManager.getInstance().requestPermission(false, new ConsentCallback());

        // Two start tasks are posted 500 ms and 600 ms after onCreate, so the second runs about
        // 100 ms after the first; each uses a fresh Handler, not a section handler.
        new Handler().postDelayed(new ChristmasStartTask(this,0), 500);
        new Handler().postDelayed(new ChristmasStartTask(this,1), 600);
    }

    /**
     * Callers pass isEmpty() of the stored date, so condition true means no date. Example for
     * "date_movies" when empty: add icon, empty text, movies_add visible if isOnCreate, shimmer
     * gone. With a date: calendar-remove icon, the expired_on string followed by the display form
     * of the date, movies_add gone, shimmer shown unless the setting is FALSE. A key outside the
     * three cases changes no view, but the refresh task still starts.
     */
    public final void refreshDateSection(Boolean condition, String key, boolean isOnCreate) {
        int icon = Boolean.TRUE.equals(condition) ? R.drawable.ic_add : R.drawable.ic_calendar_remove;
        int visibility = Boolean.TRUE.equals(condition) ? View.VISIBLE : View.GONE;
        // The date is read again by key here, so the text reflects the value stored at this
        // moment, not the one the caller checked.
        String dateText = Boolean.TRUE.equals(condition) ? "" : getString(R.string.expired_on) + AppUtils.toDisplayDate(sessionManager.getDate(key));

        switch (key) {
            case "date_tv":
                tvIcon.setImageDrawable(getResources().getDrawable(icon));
                tvDateText.setText(dateText);
                // When isOnCreate is false the add views keep their current visibility; only the
                // icon, text and shimmer change.
                if (isOnCreate) {
                    findViewById(R.id.tv_add).setVisibility(visibility);
                    findViewById(R.id.tv_add_icon).setVisibility(visibility);
                    findViewById(R.id.tv_add_text).setVisibility(visibility);
                    findViewById(R.id.tv_add_layout).setVisibility(visibility);
                }
                // Shimmer only shows for a section that has a date and whose shimmer flag is not
                // FALSE. A null shimmer value therefore also shows it.
                if (!Boolean.TRUE.equals(condition)) {
                    if (Boolean.FALSE.equals(sessionManager.isHomeShimmerEnabled())) {
                        shimmerTv.setVisibility(View.GONE);
                    } else {
                        shimmerTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    shimmerTv.setVisibility(View.GONE);
                }
                break;
            case "date_movies":
                moviesIcon.setImageDrawable(getResources().getDrawable(icon));
                moviesDateText.setText(dateText);
                if (isOnCreate) {
                    findViewById(R.id.movies_add).setVisibility(visibility);
                }
                if (!Boolean.TRUE.equals(condition)) {
                    if (Boolean.FALSE.equals(sessionManager.isHomeShimmerEnabled())) {
                        shimmerMovies.setVisibility(View.GONE);
                    } else {
                        shimmerMovies.setVisibility(View.VISIBLE);
                    }
                } else {
                    shimmerMovies.setVisibility(View.GONE);
                }
                break;
            case "date_series":
                seriesIcon.setImageDrawable(getResources().getDrawable(icon));
                seriesDateText.setText(dateText);
                if (isOnCreate) {
                    findViewById(R.id.series_add).setVisibility(visibility);
                }
                if (!Boolean.TRUE.equals(condition)) {
                    if (Boolean.FALSE.equals(sessionManager.isHomeShimmerEnabled())) {
                        shimmerSeries.setVisibility(View.GONE);
                    } else {
                        shimmerSeries.setVisibility(View.VISIBLE);
                    }
                } else {
                    shimmerSeries.setVisibility(View.GONE);
                }
                break;
        }
        // One ChristmasRefreshTask starts per call, so each full re-render in onCreate or onResume
        // starts three.
        new ChristmasRefreshTask(this, 0).execute();
    }

    /**
     * Each load method starts a ContentSyncTask with this activity, a callback and the number 0, 1
     * or 2 for tv, movies or series; offline it hides that section's progress bar and shows a
     * short toast instead. The tv and series loads use ChristmasDataCallback with 1 and 0, while
     * the movies load uses ChristmasLoadListener with 1.
     */
    public final void loadTvData() {
        if (AppUtils.isNetworkAvailable(this)) {
            new ContentSyncTask(this, new ChristmasDataCallback(this, 1), 0).execute();
        } else {
            tvProgressBar.setVisibility(View.GONE);
            ToastUtils.show(this, getString(R.string.connect_to_the_internet), Toast.LENGTH_SHORT);
        }
    }

    public final void loadMoviesData() {
        if (AppUtils.isNetworkAvailable(this)) {
            new ContentSyncTask(this, new ChristmasLoadListener(this, 1), 1).execute();
        } else {
            moviesProgressBar.setVisibility(View.GONE);
            ToastUtils.show(this, getString(R.string.connect_to_the_internet), Toast.LENGTH_SHORT);
        }
    }

    public final void loadSeriesData() {
        if (AppUtils.isNetworkAvailable(this)) {
            new ContentSyncTask(this, new ChristmasDataCallback(this, 0), 2).execute();
        } else {
            seriesProgressBar.setVisibility(View.GONE);
            ToastUtils.show(this, getString(R.string.connect_to_the_internet), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Gate for screens that need live TV data: returns true when a tv date is stored; otherwise it
     * shows the no-data dialog and returns false, and callers start their activity only on true.
     */
    public final boolean hasTvDate() {
        if (!sessionManager.getDate("date_tv").isEmpty()) {
            return true;
        } else {
            DialogUtils.showNoDataDialog(this, new ChristmasSessionCallback(this, 6));
            return false;
        }
    }

    /**
     * Reads switch_snow_fall, which defaults to true, sets the visible flag on every flake in the
     * view's P array when that array is present, then shows or hides the view itself; any
     * exception, such as a missing snow_fall view, is printed and ignored.
     */
    public final void updateSnowfall() {
        try {
            SnowfallView view = findViewById(R.id.snow_fall);
            if (Boolean.TRUE.equals(sessionManager.preferences.getBoolean("switch_snow_fall", true))) {
                Snowflake[] snowFlakes = view.P;
                if (snowFlakes != null) {
                    for (Snowflake snowFlake : snowFlakes) {
                        snowFlake.visible = true;
                    }
                }
            } else {
                Snowflake[] snowFlakes = view.P;
                if (snowFlakes != null) {
                    for (Snowflake snowFlake : snowFlakes) {
                        snowFlake.visible = false;
                    }
                }
            }
            view.setVisibility(Boolean.TRUE.equals(sessionManager.preferences.getBoolean("switch_snow_fall", true)) ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On TV devices back behaves normally; on other devices an exit dialog is shown instead of
     * leaving at once.
     */
    @Override
    public final void onBackPressed() {
        if (AppUtils.isTv(this)) {
            super.onBackPressed();
        } else {
            DialogUtils.showExitDialog(this);
        }
    }

    /**
     * A back key-down is routed to onBackPressed and consumed, so the TV and exit-dialog rule
     * above applies to hardware keys too; other keys get the default handling.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Section tiles open their screen when a date is stored and start that section's sync when it
     * is empty. The layout_click views open the date dialog for that key when a date is stored and
     * also sync when it is empty. Categories, radio, multiscreen and recordings all require a tv
     * date through hasTvDate.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.tv) {
            if(sessionManager.getDate("date_tv").isEmpty()) {
                loadTvData();
            } else {
                startActivity(new Intent(this, LiveTvActivity.class));
            }
        } else if(id == R.id.movies) {
            if(sessionManager.getDate("date_movies").isEmpty()) {
                loadMoviesData();
            } else {
                startActivity(new Intent(this, MovieActivity.class));
            }
        } else if(id == R.id.series) {
            if(sessionManager.getDate("date_series").isEmpty()) {
                loadSeriesData();
            } else {
                startActivity(new Intent(this, SeriesActivity.class));
            }
        } else if(id == R.id.notification) {
            startActivity(new Intent(this, NotificationsActivity.class));
        } else if(id == R.id.profile) {
            startActivity(new Intent(this, ProfileActivity.class));
        } else if(id == R.id.search) {
            // The search view opens the reload dialog with a session callback carrying 7.
            DialogUtils.showReloadDialog(this, new ChristmasSessionCallback(this, 7));
        } else if(id == R.id.setting) {
            startActivity(new Intent(this, SettingActivity.class));
        } else if(id == R.id.category) {
            if (hasTvDate()) {
                startActivity(new Intent(this, CategoriesActivity.class));
            }
        } else if(id == R.id.radio) {
            if (hasTvDate()) {
                startActivity(new Intent(this, RadioActivity.class));
            }
        } else if(id == R.id.multiscreen) {
            if (hasTvDate()) {
                startActivity(new Intent(this, MultipleScreenActivity.class));
            }
        } else if(id == R.id.download) {
            startActivity(new Intent(this, DownloadActivity.class));
        } else if(id == R.id.my_recording) {
            if (hasTvDate()) {
                startActivity(new Intent(this, CatchUpActivity.class));
            }
        } else if(id == R.id.tv_layout_click) {
            if(!sessionManager.getDate("date_tv").isEmpty()) {
                DialogUtils.showDateDialog(this, "date_tv", new ChristmasSessionCallback(this, 3));
            } else {
                loadTvData();
            }
        } else if(id == R.id.movie_layout_click) {
            if(!sessionManager.getDate("date_movies").isEmpty()) {
                DialogUtils.showDateDialog(this, "date_movies", new ChristmasSessionCallback(this, 4));
            } else {
                loadMoviesData();
            }
        } else if(id == R.id.series_layout_click) {
            if(!sessionManager.getDate("date_series").isEmpty()) {
                DialogUtils.showDateDialog(this, "date_series", new ChristmasSessionCallback(this, 5));
            } else {
                loadSeriesData();
            }
        }
    }

    /**
     * Closes the database before the base teardown; a failure to close is printed so
     * super.onDestroy still runs.
     */
    @Override
    public final void onDestroy() {
        try {
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Both flags are shared statics; each is cleared before it is acted on, so it is handled once.
     * Sections and snowfall are re-rendered first, then the activity is recreated if that was
     * requested, and super.onResume is called last in every case.
     */
    @Override
    public final void onResume() {
        if (Boolean.TRUE.equals(AppConstants.dateChangedFlag)) {
            AppConstants.dateChangedFlag = false;
            refreshDateSection(sessionManager.getDate("date_tv").isEmpty(), "date_tv", true);
            refreshDateSection(sessionManager.getDate("date_movies").isEmpty(), "date_movies", true);
            refreshDateSection(sessionManager.getDate("date_series").isEmpty(), "date_series", true);
            updateSnowfall();
        }
        if (Boolean.TRUE.equals(AppConstants.needsRecreate)) {
            AppConstants.needsRecreate = false;
            recreate();
        }
        super.onResume();
    }
}
