// Stand-in for zxing-android-embedded's BarcodeView as R8 renamed it (CameraPreview merged in): the
// served class has none of these members. D camera instance, N display configuration, P container size,
// Q preview size, R surface rect, T framing rect, U preview framing rect, V framing rect size, W margin
// fraction, e0 state listener, g0 decode mode, h0 callback, g() pause, i() stop decoding; as referenced
// by the library copies in scanner.handler. Not the real library.
package com.journeyapps.barcodescanner;

import android.content.Context;
import android.graphics.Rect;

import com.google.android.gms.internal.measurement.K1_2;

import display.PreviewContext;

import scanner.handler.ScannerPreview;

public class BarcodeView extends ScannerPreview {
    public Object D;
    public PreviewContext N;
    public Size P;
    public Size Q;
    public Rect R;
    public Rect T;
    public Rect U;
    public Size V;
    public double W;
    public CameraPreview.StateListener e0;
    public int g0;
    public K1_2 h0;

    public BarcodeView(Context context) {
        super(context);
    }

    public void g() {
    }

    public void i() {
    }
}
