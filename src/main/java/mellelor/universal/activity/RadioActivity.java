package mellelor.universal.activity;

import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.core.ActivityWrapper;
import app.listeners.RadioAudioFocusListener;
import app.listeners.RadioBroadcastReceiver;
import app.task.BaseActivity;
import app.ui.ClickHandler;
import app.ui.GridAdapter;
import config.AppConstants;
import mellelor.universal.R;
import model.LiveStream;
import playback.RadioPlayer;
import scanner.handler.RunnableTask;
import settings.AccountSettings;
import utils.AppUtils;

/**
 * The radio: a grid of stations and a bar with the station playing and its play/pause button.
 * RunnableTask 25 starts the station load (loader.BitmapTask), which fills stations and calls
 * showStations(). A picked station (ClickDispatcher 12) is put in AppConstants.playList/playIndex
 * and played by openPlayer(). The radio pauses when audio focus is lost or a call comes in.
 */
public class RadioActivity extends BaseActivity implements View.OnClickListener {

    public static RadioPlayer player;

    public final ArrayList<LiveStream> stations = new ArrayList<>();

    public AccountSettings settings;
    public AudioManager audioManager;
    public RadioAudioFocusListener focusListener;
    public RadioBroadcastReceiver callReceiver;
    public RecyclerView stationList;
    public ProgressBar progressBar;
    public TextView emptyView;
    public TextView stationName;
    public Button playPauseButton;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_radio;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.setupDisplay(this);
        AppUtils.applyTheme(this);

        settings = new AccountSettings(this);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        focusListener = new RadioAudioFocusListener(this);
        // A RadioActivity opened earlier may still hold the static player. It is released before
        // the new one replaces it.
        if (player != null) {
            player.release();
        }
        player = new RadioPlayer(this);
        // The button offers to pause while the station plays, and to play otherwise, whoever
        // paused it (the button, a call, or the loss of audio focus).
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                playPauseButton.setText(playWhenReady ? R.string.radio_pause : R.string.radio_play);
            }
        });

        findViewById(R.id.radioBack).setOnClickListener(new ClickHandler(11, this));
        progressBar = findViewById(R.id.progressBar);
        emptyView = findViewById(R.id.radioEmpty);
        stationName = findViewById(R.id.radioStation);
        playPauseButton = findViewById(R.id.radioPlayPause);
        playPauseButton.setOnClickListener(this);
        playPauseButton.setEnabled(false);
        stationList = findViewById(R.id.radioList);
        // The station grid has 8 columns on a tablet and 6 otherwise.
        stationList.setLayoutManager(new GridLayoutManager(this, AppUtils.isTablet(this) ? 8 : 6));

        // A call that rings or is answered pauses the radio (needs READ_PHONE_STATE to arrive).
        callReceiver = new RadioBroadcastReceiver(0);
        // This must stay paired with the unregisterReceiver in onDestroy.
        registerReceiver(callReceiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));

        // Posting the load lets onCreate finish, so every view the load touches already exists.
        new Handler().post(new RunnableTask(25, this));
    }

    /** Called once stations holds the loaded stations: the grid, or the empty message. */
    public final void showStations() {
        progressBar.setVisibility(View.GONE);
        if (stations.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        stationList.setAdapter(new GridAdapter(this, stations, new ActivityWrapper(12, this)));
    }

    /**
     * Plays AppConstants.playList at playIndex. The stream URL is built as the live player builds
     * a channel's: a playlist login stores the URL itself; otherwise serverUrl + [live/] + user +
     * "/" + password + "/" + id + (.ts or .m3u8).
     */
    public final void openPlayer() {
        LiveStream station = AppConstants.playList.get(AppConstants.playIndex);
        String url;
        if (settings.getLoginType().equals("playlist")) {
            url = station.streamId;
        } else {
            SharedPreferences preferences = settings.preferences;
            // Only live_format 1 gives ".ts". Any other value, including an unset one (0), gives
            // ".m3u8".
            String format = preferences.getInt("live_format", 0) == 1 ? ".ts" : ".m3u8";
            // An unset is_xui counts as true, so no "live/" folder is added. For example, with
            // is_xui false, user "u", password "p", id "42" and format 0, the URL is serverUrl +
            // "live/u/p/42.m3u8". No separator is added after serverUrl.
            String folder = preferences.getBoolean("is_xui", true) ? "" : "live/";
            url = settings.getServerUrl() + folder + settings.getUsername() + "/" + settings.getPassword() + "/" + station.streamId + format;
        }
        stationName.setText(station.name);
        // When focus is refused, the station name still changes but nothing plays. The button also
        // keeps its state, which is disabled until the first granted play.
        if (requestFocus()) {
            player.play(url);
            playPauseButton.setEnabled(true);
        }
    }

    /** Pauses the station; the play button resumes it. */
    public final void pausePlayback() {
        player.setPlayWhenReady(false);
    }

    /** The play/pause button. */
    @Override
    public final void onClick(View view) {
        // getPlayWhenReady also covers a station that is still buffering. A press then pauses it
        // instead of asking for focus again.
        if (player.isPlaying() || player.getPlayWhenReady()) {
            pausePlayback();
        } else if (requestFocus()) {
            player.setPlayWhenReady(true);
        }
    }

    private boolean requestFocus() {
        // Later focus changes go to focusListener, which pauses the radio on loss.
        return audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /** Leaving the radio stops it. */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(callReceiver);
        audioManager.abandonAudioFocus(focusListener);
        // The field is static, so it is checked in case it has already been cleared.
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
