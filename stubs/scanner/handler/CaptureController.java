// Stand-in for zxing-android-embedded's CaptureManager (its barcode view, beep manager (guess) and
// handler), as referenced by the library copy scanner.handler.BarcodeMessageHandler; not the real
// library.
package scanner.handler;

import android.os.Handler;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import engine.Worker;

public class CaptureController {
    public DecoratedBarcodeView scannerView;
    public Worker worker;
    public Handler handler;
}
