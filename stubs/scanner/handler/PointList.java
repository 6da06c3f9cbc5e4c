// Stand-in for the result points kept beside a zxing-android-embedded BarcodeResult (guess), as
// referenced by the library copy scanner.handler.ScanResultHolder; not the real library.
package scanner.handler;

public class PointList {
}
