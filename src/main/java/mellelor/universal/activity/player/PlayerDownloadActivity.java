package mellelor.universal.activity.player;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import app.task.BaseActivity;
import brightness.BrightnessController;
import mellelor.universal.R;
import mellelor.universal.util.player.CustomPlayerView;
import player.ui.PlayerEventListener;
import toast.ToastUtils;
import utils.AppUtils;

/**
 * Plays a downloaded movie, picked in DownloadActivity. Extras: channel_title (shown with the
 * controls) and channel_url (the downloaded file).
 */
public class PlayerDownloadActivity extends BaseActivity {

    public ExoPlayer player;

    public CustomPlayerView playerView;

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

        String title = getIntent().getStringExtra("channel_title");
        String url = getIntent().getStringExtra("channel_url");

        final TextView titleView = findViewById(R.id.playerTitle);
        titleView.setText(title);
        playerView = findViewById(R.id.playerView);
        // The title shows and hides together with the controls.
        playerView.setControllerVisibilityListener((PlayerView.ControllerVisibilityListener) visibility -> titleView.setVisibility(visibility));
        playerView.setBrightnessControl(new BrightnessController(this));

        // The player is built and attached before the URL check, so onResume, onPause and
        // onDestroy always find a player.
        player = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        player.addListener(new PlayerEventListener(this, 5));
        // When there is no file, a toast shows and the player stays without media.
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
        // onResume also runs right after onCreate. With no media set, this starts nothing.
        player.setPlayWhenReady(true);
    }

    @Override
    public final void onPause() {
        super.onPause();
        player.setPlayWhenReady(false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // onDestroy releases the player built in onCreate.
        player.release();
    }
}
