package app.player;

/**
 * A video player driven by the app's own controls (the trailer screen's play/pause button,
 * ClickDispatcher's last branch); WebVideoPlayer is the one in use.
 */
public interface VideoPlayer {

    /** Starts the video with this id. */
    void loadVideo(String videoId);
}
