// Stand-in for media3's PlayerControlViewLayoutManager (renamed app.ui.ControlsAnimator), holding the
// internals that the library copy of PlayerControlView's listeners in app/ui references; not the
// real library.
package app.ui;

import android.animation.AnimatorSet;
import android.view.View;

public class ControlsAnimator {
    public View container;
    public View leftView;
    public View centerView;
    public View bottomView;
    public View rightView;
    public boolean compact;
    public AnimatorSet showAnimator = new AnimatorSet();
    public AnimatorSet hideAnimator = new AnimatorSet();

    public static int measure(View view) {
        return 0;
    }

    public void resetHideTimer() {
    }

    public void removeHideCallbacks() {
    }
}
