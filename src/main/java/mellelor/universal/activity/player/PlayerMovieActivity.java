package mellelor.universal.activity.player;

import android.content.ContentValues;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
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
import database.Database;
import mellelor.universal.R;
import mellelor.universal.util.player.CustomPlayerView;
import player.ui.PlayerEventListener;
import settings.AccountSettings;
import utils.AppUtils;

/**
 * Plays a panel movie: {serverUrl}movie/{user}/{password}/{stream_id}.{container}. It starts where
 * the movie was left (movie_seek, which DetailsMovieActivity shows as Resume) and stores the
 * position again when it leaves; a movie watched to its end starts from the beginning next time.
 * Extras: stream_id, movie_name, container, stream_rating, stream_icon.
 */
public class PlayerMovieActivity extends BaseActivity {

    /**
     * Holds the player of the most recently created movie screen. onDestroy clears it only while
     * it is still this screen's player.
     */
    public static ExoPlayer player;

    public ApiClient apiClient;
    public AccountSettings settings;
    public Database database;
    public CustomPlayerView playerView;

    public String streamId;
    public String movieName;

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
        database = new Database(this);
        streamId = getIntent().getStringExtra("stream_id");
        movieName = getIntent().getStringExtra("movie_name");
        String container = getIntent().getStringExtra("container");
        String rating = getIntent().getStringExtra("stream_rating");
        String icon = getIntent().getStringExtra("stream_icon");

        final TextView titleView = findViewById(R.id.playerTitle);
        // The rating follows the name, as in "Title  ★ 7.5", when the panel gives one.
        titleView.setText(rating == null || rating.isEmpty() ? movieName : movieName + "  \u2605 " + rating);
        playerView = findViewById(R.id.playerView);
        playerView.setControllerVisibilityListener((PlayerView.ControllerVisibilityListener) visibility -> titleView.setVisibility(visibility));
        playerView.setBrightnessControl(new BrightnessController(this));

        // An empty stored user agent falls back to Util.getUserAgent's string. Every HTTP request
        // the media source makes goes through this factory.
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent(settings.getUserAgent().isEmpty() ? Util.getUserAgent(this, "ExoPlayerDemo") : settings.getUserAgent())
                .setAllowCrossProtocolRedirects(true);
        player = new ExoPlayer.Builder(this)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(new DefaultDataSource.Factory(this, httpFactory)))
                .build();
        playerView.setPlayer(player);
        player.addListener(new PlayerEventListener(this, 1));

        // The server URL ends with "/"; getFileExtension turns "mp4" into ".mp4".
        String url = settings.getServerUrl() + "movie/" + settings.getUsername() + "/" + settings.getPassword() + "/"
                + streamId + AppUtils.getFileExtension(container == null ? "mp4" : container);
        MediaMetadata.Builder metadata = new MediaMetadata.Builder().setTitle(movieName);
        if (icon != null && !icon.isEmpty()) {
            metadata.setArtworkUri(Uri.parse(icon));
        }
        MediaItem item = new MediaItem.Builder().setUri(url).setMediaMetadata(metadata.build()).build();
        // The stored position becomes the start position in milliseconds, looked up by both stream
        // id and name. That lookup matches how saveSeekPosition keys its row.
        player.setMediaItem(item, database.getSeekPosition("movie_seek", streamId, movieName));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /**
     * Stores where the movie is, replacing the stored position. Near the end (the last 5 s) the
     * stored position is dropped instead.
     */
    public final void saveSeekPosition(Player own) {
        long position = own.getCurrentPosition();
        long duration = own.getDuration();
        // The old row is deleted first, so there is at most one row per stream id and name. When
        // nothing is inserted after it, the next start is from the beginning.
        database.db.delete("movie_seek", "stream_id=? AND stream_name=?", new String[]{streamId, movieName});
        // Take a 6,000,000 ms movie: at 5,996,000 ms nothing is stored, but at 5,990,000 ms the
        // position is kept. With an unknown duration (C.TIME_UNSET) any position above 0 is
        // stored.
        if (position > 0 && (duration == C.TIME_UNSET || position < duration - 5000)) {
            ContentValues values = new ContentValues();
            values.put("stream_id", streamId);
            values.put("stream_name", movieName);
            values.put("seek_position", position);
            database.db.insert("movie_seek", null, values);
        }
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
        if (playerView.getPlayer() != null) {
            playerView.getPlayer().setPlayWhenReady(false);
            // Playback is paused before the position is read. onPause also runs before onDestroy,
            // so every way out of the screen stores the position.
            saveSeekPosition(playerView.getPlayer());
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
