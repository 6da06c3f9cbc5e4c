package mellelor.universal.activity.player;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.ui.PlayerView;

import app.task.BaseActivity;
import app.task2.ApiClient;
import brightness.BrightnessController;
import mellelor.universal.R;
import mellelor.universal.util.player.CustomPlayerView;
import player.ui.PlayerEventListener;
import settings.AccountSettings;
import toast.ToastUtils;
import utils.AppUtils;

/**
 * Plays one stream given by URL: a saved single stream, a playlist movie, a search result of a
 * playlist login, or a catch-up programme (streaming/timeshift.php). Extras: channel_title (shown
 * with the controls) and channel_url.
 */
public class PlayerSingleURLActivity extends BaseActivity {

    /**
     * Holds the player of the most recently created screen of this class. onDestroy clears it only
     * while it is still this screen's player.
     */
    public static ExoPlayer player;

    public ApiClient apiClient;
    public AccountSettings settings;
    public CustomPlayerView playerView;

    /** Time left on the screen's PlayerCountDownTimer. */
    public long remainingMillis;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_player_url;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.setupScreen(this);
        AppUtils.setupDisplay(this);

        apiClient = new ApiClient(this, 15);
        settings = new AccountSettings(this);
        String title = getIntent().getStringExtra("channel_title");
        String url = getIntent().getStringExtra("channel_url");

        final TextView titleView = findViewById(R.id.playerTitle);
        titleView.setText(title);
        playerView = findViewById(R.id.playerView);
        // The title shows and hides together with the controls.
        playerView.setControllerVisibilityListener((PlayerView.ControllerVisibilityListener) visibility -> titleView.setVisibility(visibility));
        playerView.setBrightnessControl(new BrightnessController(this));

        // A stored user agent wins; without one the player's default is used.
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent(settings.getUserAgent().isEmpty() ? Util.getUserAgent(this, "ExoPlayerDemo") : settings.getUserAgent())
                .setAllowCrossProtocolRedirects(true);
        // The media source factory wraps httpFactory, so the user agent and the cross-protocol
        // redirects apply to every HTTP request made for the stream.
        player = new ExoPlayer.Builder(this)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(new DefaultDataSource.Factory(this, httpFactory)))
                .build();
        playerView.setPlayer(player);
        player.addListener(new PlayerEventListener(this, 4));
        // The player is already built and attached at this point. An empty URL leaves it idle, and
        // onDestroy still releases it.
        if (url == null || url.isEmpty()) {
            ToastUtils.show(this, getString(R.string.player_error), Toast.LENGTH_SHORT);
            return;
        }
        player.setMediaItem(MediaItem.fromUri(Uri.parse(url)));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (playerView.getPlayer() != null) {
            playerView.getPlayer().setPlayWhenReady(true);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Unlike the movie screen, no position is stored here, so the stream starts from the
        // beginning each time.
        if (playerView.getPlayer() != null) {
            playerView.getPlayer().setPlayWhenReady(false);
        }
    }

    /**
     * Releases this screen's own player. The static field is cleared only while it still holds
     * that player, since a newer screen may have replaced it.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        Player own = playerView.getPlayer();
        if (own != null) {
            own.release();
        }
        if (player == own) {
            player = null;
        }
    }
}
