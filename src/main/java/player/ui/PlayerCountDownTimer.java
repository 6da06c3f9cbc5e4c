/*
 * Runs a once-a-second countdown tied either to one of five player activities or to a
 * PlaybackCallback. For player kinds 0 to 4, each tick stores the remaining milliseconds on the
 * matching activity. At the end, the timer asks that activity's apiClient to show a rewarded ad,
 * passing the shared state for that player and whether its static player is playing. The callback
 * constructor sets kind 5, which ignores ticks and calls onTimeout at the end. kind must match the
 * real type of target, or the casts throw ClassCastException.
 */
package player.ui;

import android.os.CountDownTimer;

import app.callback.ResponseCallback;
import app.task.BaseActivity;
import app.timer.PlaybackCallback;
import config.AppConstants;

import mellelor.universal.activity.player.PlayerEpisodesActivity;
import mellelor.universal.activity.player.PlayerLiveActivity;
import mellelor.universal.activity.player.PlayerLocalActivity;
import mellelor.universal.activity.player.PlayerMovieActivity;
import mellelor.universal.activity.player.PlayerSingleURLActivity;

public final class PlayerCountDownTimer extends CountDownTimer {
    /**
     * Selects the cast in onTick and onFinish; 0 to 4 are the TYPE_ constants, and 5 is set only
     * by the callback constructor.
     */
    public final int kind;
    /**
     * The activity or PlaybackCallback being driven; its runtime class must agree with kind.
     */
    public final Object target;

    public static final int TYPE_SINGLE_URL = 4;
    public static final int TYPE_MOVIE = 3;
    public static final int TYPE_LIVE = 1;
    public static final int TYPE_LOCAL = 2;
    public static final int TYPE_EPISODES = 0;

    public PlayerCountDownTimer(BaseActivity activity, long durationMillis, int type) {
        // Ticks fire about every 1000 ms, so a 5000 ms timer ticks roughly once a second and then
        // calls onFinish.
        super(durationMillis, 1000L);
        kind = type;
        target = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (kind){
            case TYPE_EPISODES:
                ((PlayerEpisodesActivity)target).remainingMillis = millisUntilFinished;
                break;
            case TYPE_LIVE:
                ((PlayerLiveActivity)target).remainingMillis = millisUntilFinished;
                break;
            case TYPE_LOCAL:
                ((PlayerLocalActivity)target).remainingMillis = millisUntilFinished;
                break;
            case TYPE_MOVIE:
                ((PlayerMovieActivity)target).remainingMillis = millisUntilFinished;
                break;
            case TYPE_SINGLE_URL:
                ((PlayerSingleURLActivity)target).remainingMillis = millisUntilFinished;
                break;
            default:
                break;
        }
    }

    @Override
    public final void onFinish() {
        // Player timers report the playback state once the countdown ends
        switch (kind){
            case TYPE_EPISODES:
                PlayerEpisodesActivity episodesScreen = (PlayerEpisodesActivity)target;
                // Activities that are already finishing are skipped, so a closing screen gets no
                // ad request.
                if(!episodesScreen.isFinishing()) {
                    // The playing flag is false when the static player is null, so a released
                    // player reports not playing.
                    episodesScreen.apiClient.showRewardedAd(AppConstants.episodeState, PlayerEpisodesActivity.player != null && PlayerEpisodesActivity.player.isPlaying(), new ResponseCallback(7));
                }
                break;
            case TYPE_LIVE:
                PlayerLiveActivity liveScreen = (PlayerLiveActivity)target;
                if(!liveScreen.isFinishing()) {
                    liveScreen.apiClient.showRewardedAd(AppConstants.liveState, PlayerLiveActivity.player != null && PlayerLiveActivity.player.isPlaying(), new ResponseCallback(8));
                }
                break;
            case TYPE_LOCAL:
                PlayerLocalActivity localScreen = (PlayerLocalActivity)target;
                if(!localScreen.isFinishing()) {
                    localScreen.apiClient.showRewardedAd(AppConstants.localState, PlayerLocalActivity.player != null && PlayerLocalActivity.player.isPlaying(), new ResponseCallback(9));
                }
                break;
            case TYPE_MOVIE:
                PlayerMovieActivity movieScreen = (PlayerMovieActivity)target;
                if(!movieScreen.isFinishing()) {
                    movieScreen.apiClient.showRewardedAd(AppConstants.movieState, PlayerMovieActivity.player != null && PlayerMovieActivity.player.isPlaying(), new ResponseCallback(10));
                }
                break;
            case TYPE_SINGLE_URL:
                PlayerSingleURLActivity singleUrlScreen = (PlayerSingleURLActivity)target;
                if(!singleUrlScreen.isFinishing()) {
                    singleUrlScreen.apiClient.showRewardedAd(AppConstants.singleUrlState, PlayerSingleURLActivity.player != null && PlayerSingleURLActivity.player.isPlaying(), new ResponseCallback(11));
                }
                break;
            default:
                ((PlaybackCallback)target).onTimeout();
                break;
        }
    }

    /**
     * Used for non-player countdowns: ticks change nothing, and only the finish reaches the
     * callback.
     */
    public PlayerCountDownTimer(long millisInFuture, PlaybackCallback callback){
        super(millisInFuture, 1000L);
        kind = 5;
        target = callback;
    }

    private void startCountdown(long millisInFuture){}
}
