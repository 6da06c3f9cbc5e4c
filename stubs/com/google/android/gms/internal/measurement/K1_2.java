// Stand-in for the obfuscated merged class K1_2. As the library copy
// scanner.handler.BarcodeMessageHandler uses it: zxing-android-embedded's
// DecoratedBarcodeView.WrappedCallback (E the wrapped callback, F the decorated view). Not the real
// library.
package com.google.android.gms.internal.measurement;

import android.app.Activity;

public class K1_2 {
    public Object E;
    public Object F;

    // As the home screens use it: new K1_2(activity).l() gathers the user's ads consent (UMP) before
    // ads are requested. Consent here is "not required", so there is nothing to gather.
    public K1_2(Activity activity) {
    }

    public void l() {
    }
}
