// Stand-in for zxing-android-embedded's CameraPreview (its current surface size, startPreviewIfReady
// as updatePreview, and the static accessor of the rotation runnable that R8 left), as referenced by
// the library copies in scanner.handler; not the real library.
package scanner.handler;

import android.content.Context;
import android.view.View;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.Size;

public class ScannerPreview extends View {
    public Size surfaceSize;

    public ScannerPreview(Context context) {
        super(context);
    }

    public static void startPreview(BarcodeView view) {
    }

    /**
     * Does nothing; CameraPreview.startPreviewIfReady starts the camera preview once the surface
     * and preview size are known.
     */
    public void updatePreview() {
    }
}
