/*
 * Drives the home screen with three content sections (live TV, movies, series), each tracked by a
 * date string stored in AccountSettings under the keys date_tv, date_movies and date_series. An
 * empty date means the section has no synced data, so tapping it starts a ContentSyncTask instead
 * of opening the section's activity. A non-empty date opens the activity, or for a section's date
 * card shows a date dialog. onCreate must run first: it creates the session, database and API
 * client and binds the views that updateDateCard, onClick and the schedule loaders use. It also
 * starts the list fetch and shows progress for sections flagged for refresh in the static
 * AppConstants fields. Callbacks, listeners and delayed tasks are built with the activity itself
 * plus a small integer selector.
 */
package mellelor.universal.activity.ui;

import app.task2.ApiClient;

import consent.ConsentCallback;
import consent.ConsentManager;

import app.task.BaseActivity;

import app.movie.listener.DelayedUpdate;
import app.movie.listener.DialogClickListener;
import app.movie.listener.LongClickListener;
import app.movie.listener.RefreshCallback;
import app.movie.listener.ScheduleCallback;

import app.sync.ContentSyncTask;
import app.sync.ListFetchTask;

import dialog.DialogUtils;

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

import toast.ToastUtils;

import utils.AppUtils;

import ads.AdConfig;
import ads.AdConfigNpa;

import com.google.android.gms.internal.ads.yc;
import com.google.android.gms.internal.measurement.K1_2;

import database.Database;

import loading.LoadingDialog;

import okhttp3.MultipartBody;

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

import tasks.RestartTask;

import config.AppConstants;


import settings.AccountSettings;

public class GlossyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starting value for the three progress counters, restored whenever a flagged section shows
     * its progress bar in onCreate.
     */
    public static final int DEFAULT_VALUE = 0;
    public TextView tvDateText, movieDateText, seriesDateText, userNameText;
    public ImageView tvIcon, movieIcon, seriesIcon;
    public ProgressBar tvProgress, movieProgress, seriesProgress;
    /**
     * One handler per section, so each section's DelayedUpdate is posted to its own queue.
     */
    public final Handler tvHandler = new Handler();
    public final Handler movieHandler = new Handler();
    public final Handler seriesHandler = new Handler();
    /**
     * Per-section progress counters, reset to DEFAULT_VALUE before that section's bar is shown and
     * its DelayedUpdate is posted.
     */
    public int tvProgressValue = DEFAULT_VALUE, movieProgressValue = DEFAULT_VALUE, seriesProgressValue = DEFAULT_VALUE;
    public Database database;
    public ApiClient apiClient;
    public AccountSettings session;
    public LoadingDialog loadingDialog;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_home;
    }

    // Date Manager Logic
    public final void updateDateCard(Boolean dateIsEmpty, String dateKey, boolean isUiUpdate) {
        // Boolean.TRUE.equals treats a null flag like false, so null shows the plain icon, the
        // stored date and hides the section's extra views.
        int drawableId = Boolean.TRUE.equals(dateIsEmpty) ? R.drawable.vuly_ic_date_selected : R.drawable.vuly_ic_date;
        int visibility = Boolean.TRUE.equals(dateIsEmpty) ? View.VISIBLE : View.GONE;

        // Only the three date keys match; any other key changes nothing. For date_tv with an empty
        // stored date, the selected icon is shown, the text is cleared and, when isUiUpdate is
        // true, four TV views become VISIBLE.
        switch (dateKey) {
            case "date_tv":
                tvIcon.setImageDrawable(getResources().getDrawable(drawableId));
                // A non-empty date is shown after the notification_season label, in the form
                // produced by AppUtils.toDisplayDate.
                tvDateText.setText(Boolean.TRUE.equals(dateIsEmpty) ? "" : getString(R.string.notification_season) + AppUtils.toDisplayDate(session.getDate("date_tv")));
                // isUiUpdate separates the initial layout pass in onCreate from calls that only
                // refresh the icon and text.
                if (isUiUpdate) {
                    findViewById(R.id.total_tv).setVisibility(visibility);
                    findViewById(R.id.new_tv).setVisibility(visibility);
                    findViewById(R.id.tv_movies).setVisibility(visibility);
                    findViewById(R.id.date_tv).setVisibility(visibility);
                }
                break;
            case "date_movies":
                movieIcon.setImageDrawable(getResources().getDrawable(drawableId));
                movieDateText.setText(Boolean.TRUE.equals(dateIsEmpty) ? "" : getString(R.string.notification_season) + AppUtils.toDisplayDate(session.getDate("date_movies")));
                if (isUiUpdate) { findViewById(R.id.total_movies).setVisibility(visibility); }
                break;
            case "date_series":
                seriesIcon.setImageDrawable(getResources().getDrawable(drawableId));
                seriesDateText.setText(Boolean.TRUE.equals(dateIsEmpty) ? "" : getString(R.string.notification_season) + AppUtils.toDisplayDate(session.getDate("date_series")));
                if (isUiUpdate) { findViewById(R.id.total_series).setVisibility(visibility); }
                break;
        }
    }

    // Schedule Manager Logic
    public final void loadTvSchedule() {
        if (AppUtils.isNetworkAvailable(this)) {
            // Each section passes its own index as the last argument: 0 for TV, 1 for movies, 2
            // for series.
            new ContentSyncTask(this, new ScheduleCallback(this, 1), 0).execute();
        } else {
            tvProgress.setVisibility(View.GONE);
            ToastUtils.show(this, getString(R.string.no_connection), Toast.LENGTH_SHORT);
        }
    }

    public final void loadMovieSchedule() {
        if (AppUtils.isNetworkAvailable(this)) {
            new ContentSyncTask(this, new RefreshCallback(this, 1), 1).execute();
        } else {
            movieProgress.setVisibility(View.GONE);
            ToastUtils.show(this, getString(R.string.no_connection), Toast.LENGTH_SHORT);
        }
    }

    public final void loadSeriesSchedule() {
        if (AppUtils.isNetworkAvailable(this)) {
            new ContentSyncTask(this, new ScheduleCallback(this, 0), 2).execute();
        } else {
            seriesProgress.setVisibility(View.GONE);
            ToastUtils.show(this, getString(R.string.no_connection), Toast.LENGTH_SHORT);
        }
    }

    // Helper Methods
    public final boolean isTvDateSelected() {
        // Radio, categories, catch-up and multi-screen all depend on TV data, so they share this
        // check. When it fails, the no-data dialog is shown as a side effect and false stops the
        // navigation.
        if (!session.getDate("date_tv").isEmpty()) return true;
        DialogUtils.showNoDataDialog(GlossyActivity.this, new DialogClickListener(GlossyActivity.this, 5));
        return false;
    }

    @Override
    public void onClick(View v) {
        // Every view registered in onCreate routes here. An id without a case is ignored.
        final int id = v.getId();

        switch (id) {
            case R.id.profile_logo: startActivity(new Intent(this, ProfileActivity.class)); break;
            case R.id.reload_logo: DialogUtils.showReloadDialog(this, new DialogClickListener(this, 6)); break;
            case R.id.notify_logo: startActivity(new Intent(this, NotificationsActivity.class)); break;
            case R.id.setting_logo: startActivity(new Intent(this, SettingActivity.class)); break;
            case R.id.download_logo: startActivity(new Intent(this, DownloadActivity.class)); break;
            case R.id.radio_logo: if (isTvDateSelected()) startActivity(new Intent(this, RadioActivity.class)); break;

            case R.id.tv_logo:
                // Logo taps on the three main sections first check for synced data: with an empty
                // date they start that section's sync, otherwise they open the section.
                if (session.getDate("date_tv").isEmpty()) { loadTvSchedule(); }
                else { startActivity(new Intent(this, LiveTvActivity.class)); }
                break;

            case R.id.cat_logo: if (isTvDateSelected()) startActivity(new Intent(this, CategoriesActivity.class)); break;
            case R.id.record_logo: if (isTvDateSelected()) startActivity(new Intent(this, CatchUpActivity.class)); break;
            case R.id.serie_logo:
                if (session.getDate("date_series").isEmpty()) { loadSeriesSchedule(); }
                else { startActivity(new Intent(this, SeriesActivity.class)); }
                break;
            case R.id.movie_logo:
                if (session.getDate("date_movies").isEmpty()) { loadMovieSchedule(); }
                else { startActivity(new Intent(this, MovieActivity.class)); }
                break;
            case R.id.playlist_logo: if (isTvDateSelected()) startActivity(new Intent(this, MultipleScreenActivity.class)); break;

            // Date cards invert the logo logic: with a stored date they open a date dialog for
            // that key, otherwise they start the sync.
            case R.id.tv_date:
                if (!session.getDate("date_tv").isEmpty()) DialogUtils.showDateDialog(this, "date_tv", new DialogClickListener(this, 2));
                else loadTvSchedule();
                break;
            case R.id.movie_date:
                if (!session.getDate("date_movies").isEmpty()) DialogUtils.showDateDialog(this, "date_movies", new DialogClickListener(this, 3));
                else loadMovieSchedule();
                break;
            case R.id.series_date:
                if (!session.getDate("date_series").isEmpty()) DialogUtils.showDateDialog(this, "date_series", new DialogClickListener(this, 4));
                else loadSeriesSchedule();
                break;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed on ACTION_DOWN and sent through onBackPressed, so the same
        // TV-versus-exit-dialog choice applies to hardware keys. All other keys go to the default
        // handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onBackPressed() {
        // On a TV device back uses the default behaviour. Elsewhere an exit dialog is shown
        // instead.
        if (AppUtils.isTv(this)) super.onBackPressed();
        else DialogUtils.showExitDialog(this);
    }

    @Override
    public final void onResume() {
        // Clearing the shared flag before recreate keeps the rebuilt activity from recreating
        // again on its own onResume.
        if (Boolean.TRUE.equals(AppConstants.needsRecreate)) {
            AppConstants.needsRecreate = false;
            recreate();
        }
        super.onResume();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixes landscape orientation before the window and theme helpers run.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.applyTheme(this);
        AppUtils.setupScreen(this);
        // Relies on the content view already being in place after super.onCreate, since
        // findViewById is called here.
        findViewById(R.id.linear).setBackgroundResource(AppUtils.getBackgroundRes(this));

        // Session, database and client must exist before the view setup below, which reads dates,
        // username and flags from the session.
        apiClient = new ApiClient(this, 15);
        session = new AccountSettings(this);
        database = new Database(this);
        loadingDialog = new LoadingDialog(this);

        // Initialize UI Components
        userNameText = findViewById(R.id.name);
        tvDateText = findViewById(R.id.tv_date_txt);
        movieDateText = findViewById(R.id.movie_date_text_view);
        seriesDateText = findViewById(R.id.serie_date_text_view);
        tvIcon = findViewById(R.id.iconImageView);
        movieIcon = findViewById(R.id.movie_icon_image_view);
        seriesIcon = findViewById(R.id.serie_icon_image_view);
        tvProgress = findViewById(R.id.progressBar);
        movieProgress = findViewById(R.id.movie_progressBar);
        seriesProgress = findViewById(R.id.serie_progressBar);

        ImageView conLayer = findViewById(R.id.on_layout);
        // When the network is up but none of Wi-Fi, WiMAX or USB matches, the connection icon
        // keeps its layout default.
        if (AppUtils.isNetworkAvailable(this)) {
            if (AppUtils.isWifiConnected(this)) conLayer.setImageResource(R.drawable.vuly_ic_wifi);
            else if (AppUtils.isWimaxConnected(this)) conLayer.setImageResource(R.drawable.vuly_ic_wimax);
            else if (AppUtils.isUsbConnected(this)) conLayer.setImageResource(R.drawable.vuly_ic_usb);
        } else {
            conLayer.setImageResource(R.drawable.vuly_ic_off);
        }

        try {
            TextView todayText = findViewById(R.id.todaytext);
            // Formats the current time as short weekday, day, short month and four-digit year, in
            // the default locale.
            todayText.setText(new SimpleDateFormat("EEE, d MMM yyyy").format(Calendar.getInstance().getTime()));
        } catch (Exception e) { e.printStackTrace(); }

        // The username is trimmed only for the check, so a whitespace-only name shows as empty
        // while others are shown untrimmed.
        userNameText.setText(!session.getUsername().trim().isEmpty() ? session.getUsername() : "");

        // Listeners
        findViewById(R.id.notify_logo).setOnClickListener(this);
        findViewById(R.id.radio_logo).setOnClickListener(this);
        findViewById(R.id.download_logo).setOnClickListener(this);
        findViewById(R.id.profile_logo).setOnClickListener(this);
        findViewById(R.id.reload_logo).setOnClickListener(this);
        findViewById(R.id.setting_logo).setOnClickListener(this);
        findViewById(R.id.tv_logo).setOnClickListener(this);
        findViewById(R.id.movie_logo).setOnClickListener(this);
        findViewById(R.id.serie_logo).setOnClickListener(this);
        findViewById(R.id.cat_logo).setOnClickListener(this);
        findViewById(R.id.playlist_logo).setOnClickListener(this);
        findViewById(R.id.record_logo).setOnClickListener(this);
        findViewById(R.id.tv_date).setOnClickListener(this);
        findViewById(R.id.movie_date).setOnClickListener(this);
        findViewById(R.id.series_date).setOnClickListener(this);

        // Download hides when disabled. Radio hides only when the setting is exactly FALSE, so a
        // null value keeps it visible.
        if (!session.isDownloadEnabled()) findViewById(R.id.download_logo).setVisibility(View.GONE);
        if (Boolean.FALSE.equals(session.isRadioEnabled())) findViewById(R.id.radio_logo).setVisibility(View.GONE);

        // Long Clicks
        findViewById(R.id.tv_logo).setOnLongClickListener(new LongClickListener(this, 0));
        findViewById(R.id.movie_logo).setOnLongClickListener(new LongClickListener(this, 1));
        findViewById(R.id.serie_logo).setOnLongClickListener(new LongClickListener(this, 2));

        // Date Manager Initialization
        updateDateCard(session.getDate("date_tv").isEmpty(), "date_tv", true);
        updateDateCard(session.getDate("date_movies").isEmpty(), "date_movies", true);
        updateDateCard(session.getDate("date_series").isEmpty(), "date_series", true);

        if (session.isLoggedIn()) {
            ((TextView) findViewById(R.id.activation_code)).setText("🎟 " + session.getUsername());
            // When no exp_date is stored, the fallback "0" is passed to AppUtils.formatDate.
            String expDate = "🗓 " + getString(R.string.form_exp) + " " + AppUtils.formatDate(session.preferences.getString("exp_date", "0"), "dd, MMMM yyyy");
            ((TextView) findViewById(R.id.date)).setText(expDate);
        }

        // Sync & Schedule
        if (AppUtils.isNetworkAvailable(this)) {
            RefreshCallback contentCallback = new RefreshCallback(this, 0);
            String apiUrl = session.getServerUrl();
            MultipartBody params = apiClient.buildLoginForm(session.getUsername(), session.getPassword());
            new ListFetchTask(contentCallback, apiUrl, params).execute();
        }

        // Show the progress for sections flagged for refresh
        if ("1".equalsIgnoreCase(AppConstants.refreshTv)) {
            try {
                AppConstants.refreshTv = "0";
                tvProgress.setVisibility(View.VISIBLE);
                tvProgressValue = DEFAULT_VALUE;
                tvProgress.setProgress(tvProgressValue);
                findViewById(R.id.total_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.new_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_movies).setVisibility(View.VISIBLE);
                findViewById(R.id.date_tv).setVisibility(View.VISIBLE);
                tvHandler.postDelayed(new DelayedUpdate(this, 0), 10L);
            } catch (Exception e) { e.printStackTrace(); }
        }

        if ("1".equalsIgnoreCase(AppConstants.refreshMovies)) {
            try {
                AppConstants.refreshMovies = "0";
                movieProgress.setVisibility(View.VISIBLE);
                movieProgressValue = DEFAULT_VALUE;
                movieProgress.setProgress(movieProgressValue);
                findViewById(R.id.total_movies).setVisibility(View.VISIBLE);
                movieHandler.postDelayed(new DelayedUpdate(this, 1), 10L);
            } catch (Exception e) { e.printStackTrace(); }
        }

        if ("1".equalsIgnoreCase(AppConstants.refreshSeries)) {
            try {
                AppConstants.refreshSeries = "0";
                seriesProgress.setVisibility(View.VISIBLE);
                seriesProgressValue = DEFAULT_VALUE;
                seriesProgress.setProgress(seriesProgressValue);
                findViewById(R.id.total_series).setVisibility(View.VISIBLE);
                seriesHandler.postDelayed(new DelayedUpdate(this, 2), 10L);
            } catch (Exception e) { e.printStackTrace(); }
        }

        // On TV devices the TV logo takes initial focus, giving remote navigation a starting
        // point.
        if (AppUtils.isTv(this)) findViewById(R.id.tv_logo).requestFocus();

        if (!AppUtils.isTv(this)) {
            new K1_2(this).l();

            // This load runs when ad display is enabled for any of the five sections. The npa
            // block below is gated by its own flag, so both can run in one onCreate.
            if (AppConstants.adOnLiveTv || AppConstants.adOnMovies || AppConstants.adOnSeries || AppConstants.adOnCatchUp || AppConstants.adOnRadio) {
                yc.a(getApplicationContext(), AppConstants.adUnitId, new p3.f_2(new p3.e_2(0)), new AdConfig());
            }
            if (AppConstants.npaAdsEnabled) {
                // The extras bundle carrying npa set to "1" goes to the request builder before
                // this second load with its own unit id.
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                p3.e_2 requestBuilder = new p3.e_2(0);
                requestBuilder.k(extras);
                A3.a_2.load(getApplicationContext(), AppConstants.npaAdUnitId, new p3.f_2(requestBuilder), new AdConfigNpa());
            }
        }

        ConsentManager.getInstance().requestPermission(false, new ConsentCallback());
        // RestartTask is posted 600 ms after onCreate on a new handler, so it runs after the rest
        // of setup has finished.
        new Handler().postDelayed(new RestartTask(15, this), 600L);
    }

    @Override
    public final void onDestroy() {
        // Any failure while closing the database is only logged, so super.onDestroy always runs.
        try { database.close(); } catch (Exception e) { e.printStackTrace(); }
        super.onDestroy();
    }
}
