// Stand-in for zxing-android-embedded's CameraPreview (its current surface size, startPreviewIfReady
// as updatePreview, and the statics R8 left: a class-init read and the accessor of the rotation
// runnable), as referenced by the library copies in scanner.handler; not the real library.
package scanner.handler;

import android.content.Context;
import android.view.View;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.Size;

public class ScannerPreview extends View {
    public static int instanceCount;

    public Size surfaceSize;

    public ScannerPreview(Context context) {
        super(context);
    }

    public static void startPreview(BarcodeView view) {
    }

    public void updatePreview() {
    }
}
