// Stand-in for the Runnables media3's PlayerControlViewLayoutManager posts after a layout change
// (renamed app.ui.DeferredTask; kind 1 compact-mode switch, kind 2 overflow update), as referenced
// by the library copy app.ui.LayoutChangeListener; not the real library.
package app.ui;

public class DeferredTask implements Runnable {
    public DeferredTask(ControlsAnimator animator, int kind) {
    }

    @Override
    public void run() {
    }
}
