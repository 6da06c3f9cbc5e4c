// Stand-in for ZXing's ResultPoint, as referenced by the library copies in scanner.handler (no members
// used); not the real library.
package decoding;

public class BarcodeResultPoint {
}
