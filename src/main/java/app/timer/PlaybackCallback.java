package app.timer;

/**
 * Called by player.ui.PlayerCountDownTimer in its callback form when the countdown ends.
 */
public interface PlaybackCallback {

    /**
     * The only method, so a lambda can implement this interface.
     */
    void onTimeout();
}
