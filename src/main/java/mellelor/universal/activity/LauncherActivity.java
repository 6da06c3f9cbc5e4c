/*
 * Launch screen that decides which screen opens next. onCreate sets up the window, background and,
 * for a logged-in account, an intro video player. It then starts one of two things. With network
 * it runs VodInfoTask. Offline, it runs MultiTask only once routeNext has run before, and
 * otherwise it shows a network error. routeNext stores that it has run, sends an upgrade or
 * maintenance case straight to a dialog screen, or posts a RouteRunnable after splashDelayMs
 * according to the login type. The player field is shared by onCreate, pausePlayer and onDestroy.
 */
package mellelor.universal.activity;

import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.appcompat.app.AlertDialog;

import androidx.media3.exoplayer.source.BundledExtractorsAdapter;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;

import config.AppConstants;

import utils.AppUtils;

import app.listener.ActivityCallback;
import app.listeners.RouteRunnable;
import app.media.session.SessionHandler;
import app.sync.VodInfoTask;
import app.task.MultiTask;

import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ProgressBar;

import androidx.nemosofts.theme.ThemeEngine;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.datasource.DefaultDataSourceFactory;

import java.util.Objects;

import mellelor.universal.R;

import androidx.media3.common.MediaItem.DrmConfiguration;
import androidx.media3.common.MediaItem;

import androidx.media3.common.util.Util;

import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.RawResourceDataSource;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.extractor.DefaultExtractorsFactory;

import settings.AccountSettings;

public class LauncherActivity extends AppCompatActivity {

    public static final int DEFAULT_MODE = MODE_PRIVATE;
    /**
     * Stays null unless the account was logged in during onCreate; pausePlayer and onDestroy both
     * check for null before touching it.
     */
    public ExoPlayer player = null;

    public ProgressBar progressBar;

    public AccountSettings settings;

    /**
     * Wait before a posted route runs: 3500 ms by default, cut to 2000 ms in onCreate when the
     * account is not logged in and no intro video is built.
     */
    public int splashDelayMs = 3500;

    /**
     * Opens the device sign-in screen with CLEAR_TOP and an empty "from" extra, then finishes the
     * launcher so it is not left in the back stack.
     */
    public static void openSignIn(LauncherActivity activity) {
        Intent intent = new Intent(activity, SignInDeviceActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from", "");
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Can be called from any thread, because the dialog is built inside runOnUiThread; nothing is
     * shown once the activity is finishing, since a dialog needs a live window.
     */
    public final void showMessage(String title, final String message) {
        if (isFinishing())
            return;

        runOnUiThread(() -> new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show());
    }

    // Picks the next screen from the remote flags and the stored settings
    public final void routeNext() {
        // Records that routing has run at least once; onCreate reads is_about to allow running
        // MultiTask without a network on later launches.
        if (Boolean.FALSE.equals(((SharedPreferences) this.settings.preferences).getBoolean("is_about", false))) {
            SharedPreferences.Editor editor = (SharedPreferences.Editor) this.settings.editor;
            editor.putBoolean("is_about", true);
            editor.apply();
        }
        // The upgrade check comes before maintenance, so the upgrade screen wins when both apply;
        // both replace the launcher at once, with no splash delay and no intro.
        if (Boolean.TRUE.equals(AppConstants.P) && AppConstants.Q != 2) {
            Intent intent = new Intent(this, DialogActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("from", "upgrade");
            startActivity(intent);
            finish();
        } else if (Boolean.TRUE.equals(((SharedPreferences) this.settings.preferences).getBoolean("is_maintenance", false))) {
            Intent intent = new Intent(this, DialogActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("from", "maintenance");
            startActivity(intent);
            finish();
        } else if (this.settings.getLoginType().equals("single_stream")) {
            // Every delayed route first starts the intro video, prepared paused in onCreate, so
            // that it plays through the splash delay.
            this.pausePlayer();
            new Handler().postDelayed(new RouteRunnable(this, 0), splashDelayMs);
        } else if (this.settings.getLoginType().equals("videos")) {
            this.pausePlayer();
            new Handler().postDelayed(new RouteRunnable(this, 1), splashDelayMs);
        } else if (this.settings.getLoginType().equals("playlist")) {
            this.pausePlayer();
            new Handler().postDelayed(new RouteRunnable(this, 2), splashDelayMs);
        } else if (this.settings.getLoginType().equals("one_ui")
                || this.settings.getLoginType().equals("stream")) {
            // For one_ui and stream, a first open or autologin off both go to route 3 after the
            // delay. With autologin on, a connected device runs MultiTask at once without the
            // intro. Offline, a logged-in account goes to route 4 and anyone else gets the
            // no-internet screen. Example: first_open false, autologin true, no network, logged in
            // gives route 4.
            if (Boolean.TRUE.equals(((SharedPreferences) this.settings.preferences).getBoolean("first_open", true))) {
                this.pausePlayer();
                new Handler().postDelayed(new RouteRunnable(this, 3), splashDelayMs);
            } else if (Boolean.FALSE.equals(((SharedPreferences) this.settings.preferences).getBoolean("autologin", false))) {
                this.pausePlayer();
                new Handler().postDelayed(new RouteRunnable(this, 3), splashDelayMs);
            } else if (AppUtils.isNetworkAvailable(this)) {
                new MultiTask(this, new ActivityCallback(6, this)).execute();
            } else if (Boolean.TRUE.equals(this.settings.isLoggedIn())) {
                this.pausePlayer();
                new Handler().postDelayed(new RouteRunnable(this, 4), splashDelayMs);
            } else {
                AppUtils.openNoInternet(this);
            }
        } else {
            // Any other login type, including an unrecognised one, goes to route 3 after the
            // delay.
            this.pausePlayer();
            new Handler().postDelayed(new RouteRunnable(this, 3), splashDelayMs);
        }
    }

    /**
     * Starts the intro by setting playWhenReady to true; does nothing when the account is not
     * logged in or no player was built.
     */
    public final void pausePlayer() {
        if (Boolean.TRUE.equals(this.settings.isLoggedIn())) {
            if (this.player != null) {
                this.player.setPlayWhenReady(true);
            }
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.setupDisplay(this);
        AppUtils.applyTheme(this);
        AppUtils.setupScreen(this);

        this.settings = new AccountSettings(this);

        // is_theme 2 and 3 pick fixed gradients; any other value defers to the ThemeEngine page,
        // so is_theme 0 with page 2 gives bg_purple, and an unknown page falls back to
        // bg_gradient_zero.
        int themeType = this.settings.preferences.getInt("is_theme", 0);
        if (themeType == 2) {
            this.findViewById(R.id.ln_parent).setBackgroundResource(R.drawable.bg_gradient_one);
        } else if (themeType == 3) {
            this.findViewById(R.id.ln_parent).setBackgroundResource(R.drawable.bg_gradient_two);
        } else {
            switch (new ThemeEngine(this).getThemePage()) {
                case 0:
                    this.findViewById(R.id.ln_parent).setBackgroundResource(R.drawable.bg_gradient_zero);
                    break;
                case 1:
                    this.findViewById(R.id.ln_parent).setBackgroundResource(R.drawable.bg_gradient_black);
                    break;
                case 2:
                    this.findViewById(R.id.ln_parent).setBackgroundResource(R.drawable.bg_purple);
                    break;
                case 3:
                    this.findViewById(R.id.ln_parent).setBackgroundResource(R.drawable.bg);
                    break;
                default:
                    this.findViewById(R.id.ln_parent).setBackgroundResource(R.drawable.bg_gradient_zero);
                    break;
            }
        }
        this.progressBar = findViewById(R.id.progressBar);
        if (Boolean.TRUE.equals(this.settings.isLoggedIn())) {
            // Builds the player and the progressive source for the intro video
            ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this);
            DrmSessionManager drmManager = null;
            this.player = playerBuilder.build();
            String userAgent = Util.getUserAgent(this, "nemosofts_rc");
            DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();
            httpFactory.setUserAgent(userAgent);
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, null, httpFactory);
            // The intro clip is a raw resource read through the default data source factory; the
            // HTTP factory with its user agent is only the fallback for network URIs.
            Uri videoUri = RawResourceDataSource.buildRawResourceUri(R.raw.onb);
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            // Each extractor request gets a new BundledExtractorsAdapter over the same extractors
            // factory.
            ProgressiveMediaExtractor.Factory extractorFactory = playerId -> new BundledExtractorsAdapter(extractorsFactory);
            Object lock = new Object();
            DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
            MediaItem mediaItem = MediaItem.fromUri(videoUri);
            // A MediaItem made from a bare URI carries no DRM configuration, so here the else
            // branch gives DRM_UNSUPPORTED.
            DrmConfiguration drmConfiguration = mediaItem.localConfiguration.drmConfiguration;
            DrmSessionManager drmSessionManager;
            if (drmConfiguration != null && Util.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                synchronized (lock) {
                    if (!drmConfiguration.equals(null)) {
                        drmManager = new DefaultDrmSessionManagerProvider().get(mediaItem);
                    }
                    drmSessionManager = Objects.requireNonNull(drmManager);
                }
            } else {
                drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
            }
            // Every item the factory sees gets the single DRM manager chosen above; loading uses
            // the default error policy and the default loading check interval.
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorFactory, unusedItem -> drmSessionManager, loadErrorPolicy, ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(mediaItem);
            this.player.setMediaSource(mediaSource);
            // Prepared but left paused, so buffering happens now and routeNext only has to set
            // playWhenReady to start it.
            this.player.prepare();
            this.player.setPlayWhenReady(false);
            // The intro is heard only while the opening sound of the general settings (splash_audio) is on.
            this.player.setVolume(this.settings.preferences.getBoolean("splash_audio", true) ? 1f : 0f);
        } else {
            this.splashDelayMs = 2000;
        }

        // On a first launch without network is_about is still false, so the error dialog is shown
        // and the launcher stays open instead of routing.
        if (AppUtils.isNetworkAvailable(this)) {
            new VodInfoTask(this, new SessionHandler(27, this)).execute();
        } else if (Boolean.TRUE.equals(((SharedPreferences) this.settings.preferences).getBoolean("is_about", false))) {
            new MultiTask(this, this).execute();
        } else {
            showMessage(getString(R.string.msg_network_error), getString(R.string.msg_net_not_connected));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The intro player goes with the launcher.
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back, on key down, goes through onBackPressed and is consumed; all other keys and
        // actions get the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
