package mellelor.universal.activity.player;

import android.content.ContentValues;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import app.dialog.EpisodeDialog;
import app.model.Episode;
import app.task.BaseActivity;
import app.task2.ApiClient;
import brightness.BrightnessController;
import config.AppConstants;
import database.Database;
import mellelor.universal.R;
import mellelor.universal.util.player.CustomPlayerView;
import player.ui.EpisodesClickListener;
import player.ui.EpisodesControlListener;
import player.ui.EpisodesResizeClickListener;
import player.ui.PlayerEventListener;
import settings.AccountSettings;
import toast.ToastUtils;
import utils.AppUtils;

/**
 * Plays the episodes of a series that DetailsSeriesActivity put in AppConstants.episodes, starting
 * at AppConstants.episodeIndex: {serverUrl}series/{user}/{password}/{id}.{container_extension}.
 * Each episode starts where it was left (epi_seek, keyed by id and title, as the episode list
 * shows it) and its position is stored again when another episode starts or the screen leaves.
 * The top bar (back, title, episode list, tracks, resize) and the next-episode button follow the
 * controls.
 */
public class PlayerEpisodesActivity extends BaseActivity {

    /**
     * This field is static, so a newer screen can replace it. onPause and onDestroy compare it
     * with the view's player.
     */
    public static ExoPlayer player;
    public static boolean controlsVisible;
    public static boolean controlsFullyVisible;
    public static boolean isTvMode;

    public ApiClient apiClient;
    public AccountSettings settings;
    public Database database;
    public CustomPlayerView playerView;
    public View nextEpisodeLayout;
    public View resizeButton;
    public TextView titleView;
    public EpisodeDialog episodeDialog;

    /** The episode the player holds, whose position is stored when it changes. */
    public Episode playingEpisode;

    /** Time left on the screen's PlayerCountDownTimer. */
    public long remainingMillis;

    /**
     * Each resize mode hands the button to the next mode, in the order fill, zoom, fit.
     */
    public final EpisodesResizeClickListener fillModeListener = new EpisodesResizeClickListener(this, 0);
    public final EpisodesResizeClickListener zoomModeListener = new EpisodesResizeClickListener(this, 1);
    public final EpisodesResizeClickListener fitModeListener = new EpisodesResizeClickListener(this, 2);

    @Override
    public final int getLayoutId() {
        return R.layout.activity_player_episodes;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.setupScreen(this);
        AppUtils.setupDisplay(this);
        // This is kept static so the listeners can read it without the activity.
        isTvMode = AppUtils.isTv(this);

        apiClient = new ApiClient(this, 15);
        settings = new AccountSettings(this);
        database = new Database(this);
        EpisodesControlListener controlListener = new EpisodesControlListener(this);
        episodeDialog = new EpisodeDialog(this, controlListener);

        titleView = findViewById(R.id.episodeTitle);
        nextEpisodeLayout = findViewById(R.id.nextEpisodeLayout);
        resizeButton = findViewById(R.id.episodeResize);
        playerView = findViewById(R.id.playerView);
        playerView.setControllerVisibilityListener(controlListener);
        playerView.setBrightnessControl(new BrightnessController(this));

        findViewById(R.id.pl_next).setOnClickListener(new EpisodesClickListener(this, 0));
        findViewById(R.id.episodeBack).setOnClickListener(new EpisodesClickListener(this, 1));
        findViewById(R.id.episodeList).setOnClickListener(new EpisodesClickListener(this, 2));
        findViewById(R.id.episodeTracks).setOnClickListener(new EpisodesClickListener(this, 3));
        // The first press fills the screen; each mode then hands the button to the next one.
        resizeButton.setOnClickListener(fillModeListener);

        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent(settings.getUserAgent().isEmpty() ? Util.getUserAgent(this, "ExoPlayerDemo") : settings.getUserAgent())
                .setAllowCrossProtocolRedirects(true);
        player = new ExoPlayer.Builder(this)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(new DefaultDataSource.Factory(this, httpFactory)))
                .build();
        playerView.setPlayer(player);
        player.addListener(new PlayerEventListener(this, 0));

        // When the index is past the end of the list, nothing plays and the screen stays empty.
        if (AppConstants.episodeIndex < AppConstants.episodes.size()) {
            Episode episode = AppConstants.episodes.get(AppConstants.episodeIndex);
            playFromPosition(database.getSeekPosition("epi_seek", episode.id, episode.title));
        }
    }

    /**
     * Plays the episode at AppConstants.episodeIndex from position (ms), after storing where the
     * episode playing until now was left.
     */
    public final void playFromPosition(long position) {
        // The previous episode's position is stored before playingEpisode changes. The first call
        // has nothing to store.
        if (playingEpisode != null) {
            saveSeekPosition(playingEpisode);
        }
        playingEpisode = AppConstants.episodes.get(AppConstants.episodeIndex);
        titleView.setText(playingEpisode.title);
        // The next-episode button is offered only while a later episode exists.
        nextEpisodeLayout.setVisibility(AppConstants.episodeIndex < AppConstants.episodes.size() - 1 && controlsVisible ? View.VISIBLE : View.GONE);
        String url = settings.getServerUrl() + "series/" + settings.getUsername() + "/" + settings.getPassword() + "/"
                + playingEpisode.id + AppUtils.getFileExtension(playingEpisode.containerExtension);
        MediaItem item = new MediaItem.Builder()
                .setUri(url)
                .setMediaMetadata(new MediaMetadata.Builder().setTitle(playingEpisode.title).build())
                .build();
        // Playback starts at position, in milliseconds, where 0 means the beginning.
        player.setMediaItem(item, position);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /** The next episode of the list, from where it was left; on the last one only a message shows. */
    public final void playNextEpisode() {
        // For example, with 10 episodes, index 9 is the last, so the index is never moved past the
        // end.
        if (AppConstants.episodeIndex >= AppConstants.episodes.size() - 1) {
            ToastUtils.show(this, getString(R.string.player_last_episode), Toast.LENGTH_SHORT);
            return;
        }
        // The index must advance first, because playFromPosition reads it. The episode being left
        // is still held in playingEpisode.
        AppConstants.episodeIndex++;
        Episode next = AppConstants.episodes.get(AppConstants.episodeIndex);
        playFromPosition(database.getSeekPosition("epi_seek", next.id, next.title));
    }

    /**
     * Stores where the episode is, replacing its stored position. Near the end (the last 5 s) the
     * stored position is dropped instead, so a watched episode starts from the beginning.
     */
    public final void saveSeekPosition(Episode episode) {
        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        // Deleting first keeps at most one row per id and title.
        database.db.delete("epi_seek", "stream_id=? AND stream_name=?", new String[]{episode.id, episode.title});
        // For example, with a duration of 1,200,000 ms, 1,194,000 is stored but 1,196,000 is not.
        // A position of 0 is never stored. An unknown duration (C.TIME_UNSET) stores any position
        // above 0.
        if (position > 0 && (duration == C.TIME_UNSET || position < duration - 5000)) {
            ContentValues values = new ContentValues();
            values.put("stream_id", episode.id);
            values.put("stream_name", episode.title);
            values.put("seek_position", position);
            database.db.insert("epi_seek", null, values);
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
            // The position is stored only while the view still shows this screen's player.
            if (playingEpisode != null && playerView.getPlayer() == player) {
                saveSeekPosition(playingEpisode);
            }
        }
    }

    /**
     * Releases this screen's own player. The static field is cleared only while it still holds
     * that player, since a newer screen may have replaced it.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The view's player is this screen's own one, even after the static field has been
        // replaced.
        Player own = playerView.getPlayer();
        if (own != null) {
            own.release();
        }
        if (player == own) {
            player = null;
        }
    }
}
