// Stand-in for media3's Player (renamed media.PlayerApi; the same interface the copy also names
// playback.PlaybackController), as referenced by the library copy of media3's PlayerControlView in
// app/ui; not the real library.
package media;

import playback.PlaybackController;

public interface PlayerApi extends PlaybackController {
    void seekToNext();

    void seekToPrevious();

    int getPlaybackState();

    void seekForward();

    void seekBack();

    void pause();

    int getRepeatMode();

    void setRepeatMode(int repeatMode);

    boolean getShuffleModeEnabled();

    void setShuffleModeEnabled(boolean shuffleModeEnabled);

    TrackParameters getTrackParameters();

    void setTrackParameters(TrackParameters parameters);
}
