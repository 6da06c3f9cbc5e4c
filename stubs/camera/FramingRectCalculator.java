// Stand-in for zxing-android-embedded's PreviewScalingStrategy (scalePreview as calculate), as
// referenced by the library copy scanner.handler.BarcodeMessageHandler; not the real library.
package camera;

import android.graphics.Rect;

import scanner.handler.PreviewSize;

public class FramingRectCalculator {
    public Rect calculate(PreviewSize previewSize, PreviewSize viewfinderSize) {
        return new Rect();
    }
}
