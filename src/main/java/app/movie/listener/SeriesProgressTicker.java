/*
 * Series progress animation for MovieUIActivity, owned by a MovieRequestCallback. Kind 0 steps
 * seriesProgress to 50 at 20 ms per run. Any other kind steps it to 100 at 10 ms per run and hides
 * the series header and bar at 99. Each run reposts itself on seriesHandler while below its limit.
 */
package app.movie.listener;

import android.view.View;

import mellelor.universal.R;
import mellelor.universal.activity.ui.MovieUIActivity;

public final class SeriesProgressTicker implements Runnable {

    public final int kind;
    public final MovieRequestCallback outer;
    public SeriesProgressTicker(MovieRequestCallback outer, int kind) {
        this.kind = kind;
        this.outer = outer;
    }

    @Override
    public final void run() {
        MovieUIActivity a = this.outer.activity;
        switch(this.kind) {
            case 0: // 로딩 시작 → 50%까지 애니메이션
                // While the request is pending the bar stops at 50. For example, starting at 0 it
                // takes 50 runs of 20 ms.
                if (a.seriesProgress < 50) {
                    a.seriesProgressBar.setProgress(++a.seriesProgress);
                    outer.activity.seriesHandler.postDelayed(this, 20L);
                }
                break;
            default: // 로딩 완료 → 100%까지 애니메이션
                if (a.seriesProgress < 100) {
                    a.seriesProgressBar.setProgress(++a.seriesProgress);
                    // Hiding happens at 99, and the run after that still advances the counter to
                    // 100 and then stops reposting.
                    if (a.seriesProgress == 99) {
                        outer.activity.findViewById(R.id.total_series).setVisibility(View.GONE);
                        outer.activity.seriesProgressBar.setVisibility(View.GONE);
                    }
                    outer.activity.seriesHandler.postDelayed(this, 10L);
                }
                break;
        }
    }
}
