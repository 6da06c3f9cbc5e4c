// Stand-in for zxing-android-embedded's DecoratedBarcodeView as R8 renamed it (D its barcode view, E its
// viewfinder): the served class has neither field. As referenced by the library copies in
// scanner.handler. Not the real library.
package com.journeyapps.barcodescanner;

public class DecoratedBarcodeView {
    public BarcodeView D;
    public ViewfinderView E;
}
