// Stand-in for ZXing's Result (its text, a private field of the real class), as referenced by the
// library copy scanner.handler.ScanResultHolder; not the real library.
package decoding;

public class ScanResult {
    public String text;
}
