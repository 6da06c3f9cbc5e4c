// Stand-in for the runnable that zxing-android-embedded's CaptureManager posts to return a result, as
// referenced by the library copy scanner.handler.BarcodeMessageHandler; not the real library.
package scanner.handler;

public final class ResultTask implements Runnable {
    public ResultTask(Object callback, int kind, ScanResultHolder result) {
    }

    /**
     * Does nothing, so no result comes back; CaptureManager's runnable returns the scan result.
     */
    @Override
    public void run() {
    }
}
