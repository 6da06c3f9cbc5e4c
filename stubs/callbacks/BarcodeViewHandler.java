// Stand-in for zxing-android-embedded's CaptureManager barcode callback (the BarcodeCallback that
// DecoratedBarcodeView.WrappedCallback wraps; payload the CaptureManager), as referenced by the
// library copy scanner.handler.BarcodeMessageHandler; not the real library.
package callbacks;

public class BarcodeViewHandler {
    public Object payload;
}
