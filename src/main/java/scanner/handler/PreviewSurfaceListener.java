/*
 * Keeps a ScannerPreview's surfaceSize in step with its TextureView surface. Availability is
 * routed through the size-change path, which stores a new Size on the owner and calls
 * updatePreview. Per-frame updates are ignored.
 */
package scanner.handler;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.journeyapps.barcodescanner.Size;

public final class PreviewSurfaceListener implements TextureView.SurfaceTextureListener
{
    public final ScannerPreview owner;
    
    public PreviewSurfaceListener(final ScannerPreview owner) {
        this.owner = owner;
    }
    
    public final void onSurfaceTextureAvailable(final SurfaceTexture surfaceTexture, final int n, final int n2) {
        // Treating the first availability as a size change means the owner gets a size and a
        // preview update from the start.
        this.onSurfaceTextureSizeChanged(surfaceTexture, n, n2);
    }
    
    /**
     * Returning false tells TextureView not to release the SurfaceTexture itself; the owner's
     * surfaceSize is left as it was.
     */
    public final boolean onSurfaceTextureDestroyed(final SurfaceTexture surfaceTexture) {
        return false;
    }
    
    public final void onSurfaceTextureSizeChanged(final SurfaceTexture surfaceTexture, final int n, final int n2) {
        // n and n2 are the new width and height, stored before updatePreview so that it reads the
        // current size.
        this.owner.surfaceSize = new Size(n, n2);
        this.owner.updatePreview();
    }
    
    public final void onSurfaceTextureUpdated(final SurfaceTexture surfaceTexture) {
    }
}
