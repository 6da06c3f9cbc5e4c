/*
 * Keeps a BarcodeView's surfaceSize in step with its SurfaceHolder. A change stores the width and
 * height as a Size and calls updatePreview, destruction clears the size, and creation does
 * nothing, so the size first appears on the first change callback.
 */
package scanner.handler;

import android.util.Log;
import android.view.SurfaceHolder;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.Size;

public final class SurfaceCallback implements SurfaceHolder.Callback
{
    public final BarcodeView surfaceView;
    
    public SurfaceCallback(final BarcodeView surfaceView) {
        this.surfaceView = surfaceView;
    }
    
    public final void surfaceChanged(final SurfaceHolder surfaceHolder, final int n, final int n2, final int n3) {
        // A null holder is logged and ignored, leaving the previous size in place.
        if (surfaceHolder == null) {
            Log.e("g", "*** WARNING *** surfaceChanged() gave us a null surface!");
            return;
        }
        // n is the pixel format and goes unused; n2 and n3 are the width and height.
        this.surfaceView.surfaceSize = new Size(n2, n3);
        this.surfaceView.updatePreview();
    }
    
    public final void surfaceCreated(final SurfaceHolder surfaceHolder) {
    }
    
    public final void surfaceDestroyed(final SurfaceHolder surfaceHolder) {
        // Clearing the size marks the surface as gone until the next change callback supplies a
        // new one.
        this.surfaceView.surfaceSize = null;
    }
}
