package callbacks;

/**
 * Called by the interstitial gate (app.task2.ApiClient.showInterstitial) once the chosen position
 * may be opened or played, with or without an ad shown first.
 */
public interface EpisodeSelectCallback {

    /**
     * Runs whether or not an ad was shown, so it must not assume one.
     */
    void onEpisodeSelected(int position);
}
