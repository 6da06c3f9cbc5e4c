/*
 * TV progress animation for MovieUIActivity, reached through the MovieRequestCallback that created
 * it. Kind 0, posted from onStart, steps tvProgress to 50 every 20 ms. Any other kind, posted from
 * onResult on success, steps to 100 every 10 ms and hides the TV views at 99. Each run reposts
 * itself on tvHandler until its limit is reached.
 */
package app.movie.listener;

import android.view.View;

import mellelor.universal.R;
import mellelor.universal.activity.ui.MovieUIActivity;

public final class ProgressTicker implements Runnable {

    public final int kind;
    public final MovieRequestCallback outer;
    public ProgressTicker(MovieRequestCallback outer, int kind) {
        this.kind = kind;
        this.outer = outer;
    }

    @Override
    public final void run() {
        MovieUIActivity a = this.outer.activity;
        switch(this.kind) {
            case 0: // TV 로딩 시작 → 50%까지 애니메이션
                // Limit 50 holds the bar halfway while the request is outstanding; from 0 that
                // takes 50 runs, about one second.
                if (a.tvProgress < 50) {
                    a.tvProgressBar.setProgress(++a.tvProgress);
                    this.outer.activity.tvHandler.postDelayed(this, 20L);
                }
                break;
            default: // TV 로딩 완료 → 100%까지 애니메이션
                if (a.tvProgress < 100) {
                    a.tvProgressBar.setProgress(++a.tvProgress);
                    // At 99 the four TV header views and the bar are hidden, and one more run
                    // brings the counter to 100.
                    if (outer.activity.tvProgress == 99) {
                        outer.activity.findViewById(R.id.total_tv).setVisibility(View.GONE);
                        outer.activity.findViewById(R.id.new_tv).setVisibility(View.GONE);
                        outer.activity.findViewById(R.id.tv_movies).setVisibility(View.GONE);
                        outer.activity.findViewById(R.id.date_tv).setVisibility(View.GONE);
                        outer.activity.tvProgressBar.setVisibility(View.GONE);
                    }
                    outer.activity.tvHandler.postDelayed(this, 10L);
                }
                break;
        }
    }
}
