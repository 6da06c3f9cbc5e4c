// Stand-in for zxing-android-embedded's DisplayConfiguration (its preview scaling strategy and view
// size), as referenced by the library copy scanner.handler.BarcodeMessageHandler; not the real library.
package display;

import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.camera.PreviewScalingStrategy;

public class PreviewContext {
    public PreviewScalingStrategy calculator;
    public Size displaySize;
}
