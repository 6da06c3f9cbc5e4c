package app.movie.listener;

import android.view.View;
import android.widget.Toast;

import api.ApiResultCallback;
import com.squareup.picasso.Callback;
import toast.ToastUtils;
import mellelor.universal.R;
import mellelor.universal.activity.ui.MovieUIActivity;

/**
 * Callback for TV (kind 0) and series (any other kind) load requests; it drives the loading
 * dialog, progress bars and section dates.
 */
public final class MovieRequestCallback implements ApiResultCallback, Callback {
    
    public final int kind;
    public final MovieUIActivity activity;
    public MovieRequestCallback(MovieUIActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }


    @Override
    public void onResult(String result, String message) {
        MovieUIActivity a = this.activity;
        switch(this.kind) {
            case 0: // TV 카테고리 로딩 요청
                // The dialog is dismissed before the finishing check, so it closes even when the
                // activity is going away.
                a.loadingDialog.dismiss();
                if(!a.isFinishing()) {
                    // Result "1" means success. Result "3" shows the message sent with the result;
                    // any other result shows the generic failure text.
                    if(result.equals("1")) {
                        // Shows the current count before the finishing ticker resumes from it.
                        a.tvProgressBar.setProgress(a.tvProgress);
                        a.tvHandler.postDelayed(new ProgressTicker(this, 1), 10L);
                        a.accountSettings.markLoaded("date_tv");
                        // The last argument is false on success and true on failure.
                        a.setSectionState(a.accountSettings.getDate("date_tv").isEmpty(),
                                "date_tv", false);
                        Toast.makeText(a, a.getString(R.string.load_result), Toast.LENGTH_SHORT).show();
                    } else {
                        a.accountSettings.clearDate("date_tv");
                        a.setSectionState(a.accountSettings.getDate("date_tv").isEmpty(),
                                "date_tv", true);
                        a.tvProgressBar.setVisibility(View.GONE);
                        if(result.equals("3")) {
                            ToastUtils.show(a, message, 0);
                        } else {
                            Toast.makeText(a, a.getString(R.string.load_failed), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;
            default: // SERIES 카테고리 로딩 요청
                a.loadingDialog.dismiss();
                if(!a.isFinishing()) {
                    if(result.equals("1")) {
                        a.seriesHandler.postDelayed(new SeriesProgressTicker(this, 1), 10L);
                        a.accountSettings.markLoaded("date_series");
                        a.setSectionState(a.accountSettings.getDate("date_series").isEmpty(),
                                "date_series", false);
                        Toast.makeText(a, a.getString(R.string.load_result), Toast.LENGTH_SHORT).show();
                    } else {
                        a.accountSettings.clearDate("date_series");
                        a.setSectionState(a.accountSettings.getDate("date_series").isEmpty(),
                                "date_series", true);
                        a.seriesProgressBar.setVisibility(View.GONE);
                        if(result.equals("3")) {
                            ToastUtils.show(a, message, 0);
                        } else {
                            Toast.makeText(a, a.getString(R.string.load_failed), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;
        }
    }

    @Override
    public void onStart() {
        MovieUIActivity a = this.activity;
        switch(this.kind) {
            case 0: // TV 카테고리 로딩 시작
                // Resets the counter to 0 before starting the ticker, so the slow phase always
                // begins from an empty bar.
                a.loadingDialog.show();
                a.findViewById(R.id.total_tv).setVisibility(View.VISIBLE);
                a.findViewById(R.id.new_tv).setVisibility(View.VISIBLE);
                a.findViewById(R.id.tv_movies).setVisibility(View.VISIBLE);
                a.findViewById(R.id.date_tv).setVisibility(View.VISIBLE);
                a.tvProgressBar.setVisibility(View.VISIBLE);
                a.tvProgress = 0;
                a.tvProgressBar.setProgress(0);
                a.tvHandler.postDelayed(new ProgressTicker(this, 0), 20L);
                break;
            default: // SERIES 카테고리 로딩 시작
                a.loadingDialog.show();
                a.findViewById(R.id.total_series).setVisibility(View.VISIBLE);
                a.seriesProgressBar.setVisibility(View.VISIBLE);
                a.seriesProgress = 0;
                a.seriesProgressBar.setProgress(0);
                a.seriesHandler.postDelayed(new SeriesProgressTicker(this, 0), 20L);
                break;
        }
    }

    @Override
    public void onError(Exception ex) {
        // Only the spinner is hidden on error; the loading dialog and progress bar are left as
        // they are.
        activity.findViewById(R.id.progress_spinner).setVisibility(View.GONE);
    }

    @Override
    public void onSuccess() {
        MovieUIActivity a = this.activity;
        // Refreshes the empty state before hiding the spinner.
        MovieUIActivity.updateEmptyState(a);
        a.findViewById(R.id.progress_spinner).setVisibility(View.GONE);
    }

}
