// Stand-in for zxing-android-embedded's DisplayConfiguration (its preview scaling strategy and view
// size), as referenced by the library copy scanner.handler.BarcodeMessageHandler; not the real library.
package display;

public class PreviewContext {
    public Object calculator;
    public Object displaySize;
}
