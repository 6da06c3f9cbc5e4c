package app.callback;

import android.graphics.Bitmap;

/**
 * Listener of an image load: processBitmap gets the loaded bitmap; onFinished runs when the load
 * ends without one to hand over.
 */
public interface ImageCallback {

    /**
     * Called instead of processBitmap when there is no bitmap to hand over.
     */
    void onFinished();

    void processBitmap(Bitmap bitmap);
}
