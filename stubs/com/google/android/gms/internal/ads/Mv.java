// Stand-in for a Google Mobile Ads internal runnable (obfuscated Mv, a merged class chosen by its
// int argument), as started by the library copy in app.task2.ApiClient (kind 11); not the real
// library.
package com.google.android.gms.internal.ads;

public final class Mv implements Runnable {
    public Mv(Object owner, int kind, Object arg) {
    }

    @Override
    public void run() {
    }
}
