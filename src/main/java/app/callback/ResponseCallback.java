package app.callback;

import listeners.CompletionListener;
import mellelor.universal.activity.player.PlayerEpisodesActivity;
import mellelor.universal.activity.player.PlayerLiveActivity;
import mellelor.universal.activity.player.PlayerLocalActivity;
import mellelor.universal.activity.player.PlayerMovieActivity;
import mellelor.universal.activity.player.PlayerSingleURLActivity;

/**
 * Told by ApiClient.showRewardedAd when a player's countdown ad is done with (or at once when none
 * is shown): playback of that player goes on. Kind 7 the episodes player, 8 live, 9 local files,
 * 10 movies, 11 single URLs.
 */
public final class ResponseCallback implements CompletionListener {

    public final int kind;

    public ResponseCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete() {
        // Kind 11 and any unknown kind go to the single-URL player.
        switch (kind) {
            case 7:
                // Each player is a static field that is null when no such screen holds one. The
                // check keeps an ad that ends after the player is gone from throwing.
                if (PlayerEpisodesActivity.player != null) {
                    PlayerEpisodesActivity.player.play();
                }
                break;
            case 8:
                if (PlayerLiveActivity.player != null) {
                    PlayerLiveActivity.player.play();
                }
                break;
            case 9:
                if (PlayerLocalActivity.player != null) {
                    PlayerLocalActivity.player.play();
                }
                break;
            case 10:
                if (PlayerMovieActivity.player != null) {
                    PlayerMovieActivity.player.play();
                }
                break;
            default:
                if (PlayerSingleURLActivity.player != null) {
                    PlayerSingleURLActivity.player.play();
                }
                break;
        }
    }
}
