/*
 * Receives image-loading callbacks for MovieUIActivity. A finished load runs one pending
 * empty-state refresh, and each delivered bitmap goes to a BitmapTask on the shared thread pool,
 * with an ActionListener that points back to this callback.
 */
package app.movie.listener;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import app.callback.ImageCallback;
import app.task.BitmapHolder;
import app.task.BitmapTask;
import mellelor.universal.activity.ui.MovieUIActivity;
import player.ui.ActionListener;

public final class ImageLoadCallback implements ImageCallback {
    
    public final MovieUIActivity activity;
    public ImageLoadCallback(MovieUIActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        // pendingRefresh is a Boolean object, and Boolean.TRUE.equals treats null the same as
        // false. The flag is reset before updateEmptyState, so one pending request gives one
        // refresh.
        Boolean pref = this.activity.pendingRefresh;
        if (Boolean.TRUE.equals(pref)) {
            this.activity.pendingRefresh = Boolean.FALSE;
            MovieUIActivity.updateEmptyState(this.activity);
        }
    }

    @Override
    public final void processBitmap(Bitmap bitmap) {
        // Any exception from wrapping the bitmap or starting the task is printed and swallowed, so
        // a failed image leaves the screen as it was.
        try {
            BitmapHolder holder = new BitmapHolder(bitmap);
            // THREAD_POOL_EXECUTOR lets several bitmap tasks run in parallel instead of queuing on
            // AsyncTask's serial default executor.
            new BitmapTask(holder, 0, new ActionListener(7, this))
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                            holder.bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
