/*
 * Reacts to the episode player's controller showing or hiding by updating static visibility flags
 * on PlayerEpisodesActivity, mirroring the visibility onto the episode area and next-episode
 * panel, and toggling the system bars. It also offers onEpisodeSelected, which sets the shared
 * episode index and restarts playback at that episode's saved seek position.
 */
package player.ui;

import androidx.media3.ui.PlayerView;

import android.view.View;

import mellelor.universal.R;
import mellelor.universal.activity.player.PlayerEpisodesActivity;

import config.AppConstants;
import utils.AppUtils;

public final class EpisodesControlListener implements PlayerView.ControllerVisibilityListener {

    public final PlayerEpisodesActivity activity;

    public EpisodesControlListener(PlayerEpisodesActivity context){
        activity = context;
    }


    public void onEpisodeSelected(int position) {
        // position must be a valid index into AppConstants.episodes, or get throws
        // IndexOutOfBoundsException; the saved position is looked up in "epi_seek" by the
        // episode's id and title.
        AppConstants.episodeIndex = position;
        activity.playFromPosition(activity.database.getSeekPosition("epi_seek", AppConstants.episodes.get(AppConstants.episodeIndex).id, AppConstants.episodes.get(AppConstants.episodeIndex).title));
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        PlayerEpisodesActivity.controlsVisible = visibility == View.VISIBLE;
        // controlsVisible follows the reported visibility, while controlsFullyVisible asks the
        // view itself.
        PlayerEpisodesActivity.controlsFullyVisible = activity.playerView.areControlsVisible();
        activity.findViewById(R.id.playerEpi).setVisibility(visibility);
        // The next-episode panel only follows the controls while a next episode exists
        if (AppConstants.episodeIndex < AppConstants.episodes.size() - 1) {
            // With 10 episodes, index 8 passes (8 < 9), but at index 9 the panel keeps its current
            // state.
            activity.nextEpisodeLayout.setVisibility(visibility);
        }
        AppUtils.setSystemUiVisible(activity, activity.playerView, visibility == View.VISIBLE);
        // On TV, focus goes to the next-episode button each time the controls appear.
        if (PlayerEpisodesActivity.isTvMode && visibility == View.VISIBLE) {
            activity.findViewById(R.id.pl_next).requestFocus();
        }
    }
}
