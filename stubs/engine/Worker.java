// Stand-in for the worker that zxing-android-embedded's CaptureManager stops after a result (its
// BeepManager; guess), as referenced by the library copy scanner.handler.BarcodeMessageHandler; not the
// real library.
package engine;

public class Worker {
    public boolean running;

    public void stop() {
    }
}
