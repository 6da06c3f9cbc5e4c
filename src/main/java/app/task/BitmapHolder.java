package app.task;

import android.graphics.Bitmap;

/**
 * Carries a loaded bitmap to the task that works on it off the main thread.
 */
public final class BitmapHolder {

    /**
     * Set once in the constructor; the holder does nothing else with it.
     */
    public final Bitmap bitmap;

    public BitmapHolder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
