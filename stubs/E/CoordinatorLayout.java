// Stand-in for androidx CoordinatorLayout as the library copy in app.media.session.SessionHandler
// sees it: the real class plus its private mLastInsets (Q) and mDrawStatusBarBackground (R_3)
// under their shrunk names, which the real class does not expose; not the real library.
package E;

import android.content.Context;

import R.y0_2;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public y0_2 Q;
    public boolean R_3;

    public CoordinatorLayout(Context context) {
        super(context);
    }
}
