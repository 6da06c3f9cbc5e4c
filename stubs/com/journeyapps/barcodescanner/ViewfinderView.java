// Stand-in for zxing-android-embedded's ViewfinderView as R8 renamed it (J its possible result points):
// the served class has no such field. As referenced by the library copy
// scanner.handler.BarcodeMessageHandler. Not the real library.
package com.journeyapps.barcodescanner;

import java.util.ArrayList;
import java.util.List;

import com.google.zxing.ResultPoint;

public class ViewfinderView {
    public List<ResultPoint> J = new ArrayList<>();
}
