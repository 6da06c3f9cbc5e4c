package app.player;

/**
 * State of a VideoPlayer for its play/pause button: ClickDispatcher (last branch) pauses when
 * state.code is 4 (playing) and plays otherwise. WebVideoPlayer reports the page's state changes
 * here.
 */
public final class PlayPauseController {

    /** Player states; code is the value the play/pause button checks. */
    public enum State {
        /**
         * These codes are the enum's own, not the IFrame API numbers; onStateChange maps one onto
         * the other. Only PLAYING (4) makes the button pause.
         */
        UNKNOWN(0), UNSTARTED(1), ENDED(2), PAUSED(3), PLAYING(4), BUFFERING(5), CUED(6);

        public final int code;

        State(int code) {
            this.code = code;
        }
    }

    public final VideoPlayer player;
    /**
     * Written from the JavaScript bridge's thread; volatile lets reads on other threads see the
     * latest state.
     */
    public volatile State state = State.UNKNOWN;

    public PlayPauseController(VideoPlayer player) {
        this.player = player;
    }

    /**
     * A state of the YouTube IFrame API: -1 unstarted, 0 ended, 1 playing, 2 paused, 3 buffering,
     * 5 cued.
     */
    public void onStateChange(int apiState) {
        switch (apiState) {
            case -1:
                state = State.UNSTARTED;
                break;
            case 0:
                state = State.ENDED;
                break;
            case 1:
                state = State.PLAYING;
                break;
            case 2:
                state = State.PAUSED;
                break;
            case 3:
                state = State.BUFFERING;
                break;
            case 5:
                state = State.CUED;
                break;
            // Any other value, 4 included, becomes UNKNOWN, which the button treats as not
            // playing, so a tap plays.
            default:
                state = State.UNKNOWN;
                break;
        }
    }
}
