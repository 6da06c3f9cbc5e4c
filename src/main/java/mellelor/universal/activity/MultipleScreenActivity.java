package mellelor.universal.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.ui.PlayerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.listeners.PlayerEventListener;
import app.task.BaseActivity;
import callback.ActionCallback;
import config.AppConstants;
import mellelor.universal.R;
import model.LiveStream;
import settings.AccountSettings;
import toast.ToastUtils;
import utils.AppUtils;

/**
 * Live channels side by side: 2, 3 or 4 screens, as chosen in the multi-screen settings
 * ("screen_data", 4 when unset). A tap on a screen picks the channel it plays, from the cached live
 * list (json_live, or the live player's list for a playlist login); the screen picked last is the
 * one heard. Opened from the live player ("is_player"), the first screen starts with its channel
 * ("stream_id"). Each screen's player reports to app.listeners.PlayerEventListener, which swaps the
 * screen's loading, error and ready views.
 */
public class MultipleScreenActivity extends BaseActivity {

    private static final int[] SCREENS = {R.id.screen0, R.id.screen1, R.id.screen2, R.id.screen3};
    private static final int[] PLAYERS = {R.id.player0, R.id.player1, R.id.player2, R.id.player3};
    private static final int[] HINTS = {R.id.hint0, R.id.hint1, R.id.hint2, R.id.hint3};

    public ExoPlayer firstPlayer;
    public ExoPlayer secondPlayer;
    public ExoPlayer thirdPlayer;
    public ExoPlayer fourthPlayer;

    public View firstLoadingView;
    public View secondLoadingView;
    public View thirdLoadingView;
    public View fourthLoadingView;

    public View firstErrorView;
    public View secondErrorView;
    public View thirdErrorView;
    public View fourthErrorView;

    /** The channel name of each screen, shown once it plays. */
    public TextView firstReadyView;
    public TextView secondReadyView;
    public TextView thirdReadyView;
    public TextView fourthReadyView;

    /** True from the start of the first screen's channel until it is ready. */
    public boolean firstScreenLoading;

    public AccountSettings settings;
    public final ArrayList<LiveStream> channels = new ArrayList<>();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_multiple_screen;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.setupScreen(this);
        settings = new AccountSettings(this);

        firstLoadingView = findViewById(R.id.loading0);
        secondLoadingView = findViewById(R.id.loading1);
        thirdLoadingView = findViewById(R.id.loading2);
        fourthLoadingView = findViewById(R.id.loading3);
        firstErrorView = findViewById(R.id.error0);
        secondErrorView = findViewById(R.id.error1);
        thirdErrorView = findViewById(R.id.error2);
        fourthErrorView = findViewById(R.id.error3);
        firstReadyView = findViewById(R.id.ready0);
        secondReadyView = findViewById(R.id.ready1);
        thirdReadyView = findViewById(R.id.ready2);
        fourthReadyView = findViewById(R.id.ready3);

        // The number chosen applies while multi screen is on (is_screen); off, one screen is shown.
        int screens = settings.preferences.getBoolean("is_screen", false) ? settings.preferences.getInt("screen_data", 4) : 1;
        if (screens < 2) {
            findViewById(R.id.screen1).setVisibility(View.GONE);
        }
        if (screens < 4) {
            findViewById(R.id.screen3).setVisibility(View.GONE);
        }
        if (screens < 3) {
            findViewById(R.id.secondRow).setVisibility(View.GONE);
        }
        for (int i = 0; i < SCREENS.length; i++) {
            final int screen = i;
            findViewById(SCREENS[i]).setOnClickListener(view -> pickChannel(screen));
        }

        loadChannels();
        if (getIntent().getBooleanExtra("is_player", false)) {
            String streamId = getIntent().getStringExtra("stream_id");
            for (LiveStream channel : channels) {
                if (channel.streamId.equals(streamId)) {
                    play(0, channel);
                    break;
                }
            }
        }
        findViewById(R.id.screen0).requestFocus();
    }

    /** The cached live channels; a playlist login has none cached and uses the live player's list. */
    public final void loadChannels() {
        String json = new ActionCallback(this, 24).prefs.getString("json_live", null);
        if (json != null && !json.isEmpty()) {
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject stream = array.getJSONObject(i);
                    LiveStream channel = new LiveStream();
                    channel.streamId = stream.optString("stream_id");
                    channel.name = stream.optString("name");
                    channel.icon = stream.optString("stream_icon");
                    channels.add(channel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (channels.isEmpty()) {
            channels.addAll(AppConstants.liveChannels);
        }
    }

    /** The list of channels; the one picked plays on this screen. */
    public final void pickChannel(final int screen) {
        if (channels.isEmpty()) {
            ToastUtils.show(this, getString(R.string.multiscreen_no_channels), Toast.LENGTH_SHORT);
            return;
        }
        CharSequence[] names = new CharSequence[channels.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = channels.get(i).name;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.multiscreen_pick)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        play(screen, channels.get(which));
                    }
                })
                .show();
    }

    /**
     * Starts channel on screen (0 to 3) with a new player, after releasing the screen's previous
     * one. The URL is built as the live player builds it: a playlist login stores the URL itself;
     * otherwise serverUrl + [live/] + user + "/" + password + "/" + id + (.ts or .m3u8).
     */
    public final void play(int screen, LiveStream channel) {
        ExoPlayer old = getPlayer(screen);
        if (old != null) {
            old.release();
        }
        String url;
        if (settings.getLoginType().equals("playlist")) {
            url = channel.streamId;
        } else {
            String format = settings.preferences.getInt("live_format", 0) == 1 ? ".ts" : ".m3u8";
            String folder = settings.preferences.getBoolean("is_xui", true) ? "" : "live/";
            url = settings.getServerUrl() + folder + settings.getUsername() + "/" + settings.getPassword() + "/" + channel.streamId + format;
        }
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent(settings.getUserAgent().isEmpty() ? Util.getUserAgent(this, "ExoPlayerDemo") : settings.getUserAgent())
                .setAllowCrossProtocolRedirects(true);
        ExoPlayer player = new ExoPlayer.Builder(this)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(new DefaultDataSource.Factory(this, httpFactory)))
                .build();
        setPlayer(screen, player);
        PlayerView playerView = findViewById(PLAYERS[screen]);
        playerView.setPlayer(player);
        player.addListener(new PlayerEventListener(this, screen));

        findViewById(HINTS[screen]).setVisibility(View.GONE);
        getErrorView(screen).setVisibility(View.GONE);
        getLoadingView(screen).setVisibility(View.VISIBLE);
        TextView readyView = getReadyView(screen);
        readyView.setText(channel.name);
        readyView.setVisibility(View.GONE);
        if (screen == 0) {
            firstScreenLoading = true;
        }
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.setPlayWhenReady(true);
        // Only the screen picked last is heard.
        for (int i = 0; i < PLAYERS.length; i++) {
            if (getPlayer(i) != null) {
                getPlayer(i).setVolume(i == screen ? 1f : 0f);
            }
        }
    }

    public final ExoPlayer getPlayer(int screen) {
        switch (screen) {
            case 0:
                return firstPlayer;
            case 1:
                return secondPlayer;
            case 2:
                return thirdPlayer;
            default:
                return fourthPlayer;
        }
    }

    public final void setPlayer(int screen, ExoPlayer player) {
        switch (screen) {
            case 0:
                firstPlayer = player;
                break;
            case 1:
                secondPlayer = player;
                break;
            case 2:
                thirdPlayer = player;
                break;
            default:
                fourthPlayer = player;
                break;
        }
    }

    public final View getLoadingView(int screen) {
        return screen == 0 ? firstLoadingView : screen == 1 ? secondLoadingView : screen == 2 ? thirdLoadingView : fourthLoadingView;
    }

    public final View getErrorView(int screen) {
        return screen == 0 ? firstErrorView : screen == 1 ? secondErrorView : screen == 2 ? thirdErrorView : fourthErrorView;
    }

    public final TextView getReadyView(int screen) {
        return screen == 0 ? firstReadyView : screen == 1 ? secondReadyView : screen == 2 ? thirdReadyView : fourthReadyView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        for (int i = 0; i < PLAYERS.length; i++) {
            if (getPlayer(i) != null) {
                getPlayer(i).setPlayWhenReady(true);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        for (int i = 0; i < PLAYERS.length; i++) {
            if (getPlayer(i) != null) {
                getPlayer(i).setPlayWhenReady(false);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        for (int i = 0; i < PLAYERS.length; i++) {
            if (getPlayer(i) != null) {
                getPlayer(i).release();
                setPlayer(i, null);
            }
        }
    }
}
