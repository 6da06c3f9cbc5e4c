package listeners;

/**
 * Called when a rewarded ad is done with, or at once when none is shown
 * (app.task2.ApiClient.showRewardedAd).
 */
public interface CompletionListener {

    /**
     * Nothing is passed back, so a listener cannot tell whether an ad was shown.
     */
    void onComplete();
}
