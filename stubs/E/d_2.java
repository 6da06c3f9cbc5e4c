// Stand-in for androidx CoordinatorLayout.LayoutParams (obfuscated E.d_2; field a is its
// behavior), as referenced by the library copy in app.media.session.SessionHandler; not the real
// library.
package E;

import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class d_2 extends ViewGroup.MarginLayoutParams {
    public CoordinatorLayout.Behavior a;

    public d_2(int width, int height) {
        super(width, height);
    }
}
