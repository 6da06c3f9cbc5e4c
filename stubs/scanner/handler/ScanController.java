// Stand-in for zxing-android-embedded's CameraPreview.StateListener, as referenced by the library copy
// scanner.handler.BarcodeMessageHandler; not the real library.
package scanner.handler;

public interface ScanController {
    void onPreviewReady();

    void onCameraError(Exception error);

    void onCameraClosed();
}
