/*
 * Drives the TV and series loading sections of MovieUIActivity around one API request, and also
 * serves as an image-load callback. onStart shows the loading dialog and the section views, resets
 * that section's progress to 0 and posts a ticker of kind 0. onResult dismisses the dialog; on
 * result "1" it posts a ticker of kind 1 and marks the date loaded, otherwise it clears the date
 * and hides the bar. The tickers share the activity's progress counter and handler, so onStart
 * must run before onResult for the animation to start from zero. onError and onSuccess only handle
 * the spinner and empty state.
 */
package app.movie.listener;

import android.view.View;
import android.widget.Toast;

import api.ApiResultCallback;
import com.squareup.picasso.Callback;
import toast.ToastUtils;
import mellelor.universal.R;
import mellelor.universal.activity.ui.MovieUIActivity;

public final class MovieRequestCallback implements ApiResultCallback, Callback {
    
    /**
     * 0 selects the TV section and any other value the series section, in onResult and onStart
     * alike. onError and onSuccess ignore it.
     */
    public final int kind;
    public final MovieUIActivity activity;
    public MovieRequestCallback(MovieUIActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }


    @Override
    public void onResult(String result, String message) {
        switch(this.kind) {
            case 0: // TV 카테고리 로딩 요청
                // The dialog is dismissed before the isFinishing check, so it closes even while
                // the activity is going away. No other UI change is made in that case.
                activity.loadingDialog.dismiss();
                if(!activity.isFinishing()) {
                    // Result "1" is success and every other result is failure. On failure, "3"
                    // shows the server's message instead of the generic failure text.
                    if(result.equals("1")) {
                        // The bar is pushed to the value the start ticker reached, and the
                        // completion ticker then continues from it. For example, if the start
                        // ticker stopped at 37, the kind 1 ticker counts 38, 39 and so on, and
                        // hides the TV views at 99.
                        activity.tvProgressBar.setProgress(activity.tvProgress);
                        activity.tvHandler.postDelayed(new ProgressTicker(this, 1), 10L);
                        activity.accountSettings.markLoaded("date_tv");
                        // The first argument is whether date_tv is still empty after markLoaded.
                        // The last argument is false on this path and true on the failure path.
                        activity.setSectionState(activity.accountSettings.getDate("date_tv").isEmpty(),
                                "date_tv", false);
                        Toast.makeText(activity, activity.getString(R.string.load_result), Toast.LENGTH_SHORT).show();
                    } else {
                        // On failure the stored date is cleared before its emptiness is read, and
                        // the bar is hidden instead of animated to the end.
                        activity.accountSettings.clearDate("date_tv");
                        activity.setSectionState(activity.accountSettings.getDate("date_tv").isEmpty(),
                                "date_tv", true);
                        activity.tvProgressBar.setVisibility(View.GONE);
                        if(result.equals("3")) {
                            ToastUtils.show(activity, message, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.load_failed), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;
            default: // SERIES 카테고리 로딩 요청
                // This is the same flow as the TV case, for series, except that the bar is not set
                // to the current progress before the completion ticker is posted.
                activity.loadingDialog.dismiss();
                if(!activity.isFinishing()) {
                    if(result.equals("1")) {
                        activity.seriesHandler.postDelayed(new SeriesProgressTicker(this, 1), 10L);
                        activity.accountSettings.markLoaded("date_series");
                        activity.setSectionState(activity.accountSettings.getDate("date_series").isEmpty(),
                                "date_series", false);
                        Toast.makeText(activity, activity.getString(R.string.load_result), Toast.LENGTH_SHORT).show();
                    } else {
                        activity.accountSettings.clearDate("date_series");
                        activity.setSectionState(activity.accountSettings.getDate("date_series").isEmpty(),
                                "date_series", true);
                        activity.seriesProgressBar.setVisibility(View.GONE);
                        if(result.equals("3")) {
                            ToastUtils.show(activity, message, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.load_failed), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;
        }
    }

    @Override
    public void onStart() {
        switch(this.kind) {
            case 0: // TV 카테고리 로딩 시작
                // These TV header views are the ones the completion ticker hides again at 99.
                activity.loadingDialog.show();
                activity.findViewById(R.id.total_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.new_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.tv_movies).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.date_tv).setVisibility(View.VISIBLE);
                activity.tvProgressBar.setVisibility(View.VISIBLE);
                // Both TV tickers read and increment activity.tvProgress. Without this reset a
                // second load would start from the earlier 100, and the start ticker would post
                // nothing.
                activity.tvProgress = 0;
                activity.tvProgressBar.setProgress(0);
                // The kind 0 ticker climbs one step every 20 ms and stops at 50, so going from 0
                // to 50 takes about one second.
                activity.tvHandler.postDelayed(new ProgressTicker(this, 0), 20L);
                break;
            default: // SERIES 카테고리 로딩 시작
                activity.loadingDialog.show();
                activity.findViewById(R.id.total_series).setVisibility(View.VISIBLE);
                activity.seriesProgressBar.setVisibility(View.VISIBLE);
                activity.seriesProgress = 0;
                activity.seriesProgressBar.setProgress(0);
                activity.seriesHandler.postDelayed(new SeriesProgressTicker(this, 0), 20L);
                break;
        }
    }

    @Override
    public void onError(Exception ex) {
        // The image load failed: only the spinner is hidden, and the empty state is not
        // recomputed.
        activity.findViewById(R.id.progress_spinner).setVisibility(View.GONE);
    }

    @Override
    public void onSuccess() {
        // The image loaded: the empty state is recomputed before the spinner is hidden.
        MovieUIActivity.updateEmptyState(activity);
        activity.findViewById(R.id.progress_spinner).setVisibility(View.GONE);
    }

}
