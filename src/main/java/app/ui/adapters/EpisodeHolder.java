package app.ui.adapters;

import app.base.BaseViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import mellelor.universal.R;

/**
 * Episode row of the series details screen (ContentAdapter mode 1): thumbnail, length, star
 * rating, watched progress, title, synopsis and the play button.
 */
public final class EpisodeHolder extends BaseViewHolder {

    public final ImageView thumbnail;
    public final TextView duration;
    public final RatingBar rating;
    public final ProgressBar progress;
    public final TextView title;
    public final TextView description;
    public final View playView;

    /**
     * All seven views are found once at creation, so binding does no lookups. The episode layout
     * must define every id, since a missing one leaves its field null.
     */
    public EpisodeHolder(View itemView) {
        super(itemView);
        thumbnail = itemView.findViewById(R.id.episode_thumbnail);
        duration = itemView.findViewById(R.id.episode_duration);
        rating = itemView.findViewById(R.id.episode_rating);
        progress = itemView.findViewById(R.id.episode_progress);
        title = itemView.findViewById(R.id.episode_title);
        description = itemView.findViewById(R.id.episode_description);
        playView = itemView.findViewById(R.id.episode_play);
    }
}
