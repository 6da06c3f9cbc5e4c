package player.ui;

import android.view.View;
import android.widget.Toast;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

import app.task.BaseActivity;
import mellelor.universal.R;
import mellelor.universal.activity.player.PlayerEpisodesActivity;
import toast.ToastUtils;

/**
 * Player events of one player screen; kind is the screen: 0 episodes, 1 movie, 2 live, 3 local
 * video, 4 single URL, 5 downloaded movie. Every screen has a "progressBar" spinner, shown while the
 * player buffers, and a "playerView" holding the player.
 */
public final class PlayerEventListener implements Player.Listener {

    public final BaseActivity activity;
    public final int kind;

    public PlayerEventListener(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // Runs for every state, so the spinner is hidden as soon as the player leaves buffering;
        // the screen has to contain progressBar.
        activity.findViewById(R.id.progressBar).setVisibility(playbackState == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
        // An episode that plays to its end goes on to the next one.
        if (playbackState == Player.STATE_ENDED && kind == 0) {
            ((PlayerEpisodesActivity) activity).playNextEpisode();
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // Buffering ends with the error, so the spinner would otherwise stay up.
        activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
        // May be null when the view holds no player; then even this error only shows the toast.
        Player player = ((PlayerView) activity.findViewById(R.id.playerView)).getPlayer();
        // A live stream that fell behind its window starts again at the live edge.
        if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW && player != null) {
            // After an error the player is idle; seeking to the default position and preparing
            // again restarts loading at the live edge.
            player.seekToDefaultPosition();
            player.prepare();
            // No toast for this case, since playback carries on.
            return;
        }
        // The error code name, e.g. ERROR_CODE_IO_NETWORK_CONNECTION_FAILED, tells the user the
        // cause.
        ToastUtils.show(activity, activity.getString(R.string.player_error) + " (" + error.getErrorCodeName() + ")", Toast.LENGTH_SHORT);
    }
}
