// Stand-in for the R8-merged Runnable named com.onesignal.core.internal.application.impl.a_2, in the
// role app.ui.LayoutChangeListener uses (kind 9: Material CarouselLayoutManager's refresh of its
// keyline state after a layout change, a library copy no app code reaches); not the real library.
package com.onesignal.core.internal.application.impl;

public class a_2 implements Runnable {
    public a_2(int kind, Object target) {
    }

    @Override
    public void run() {
    }
}
