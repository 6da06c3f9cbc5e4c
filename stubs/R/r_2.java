// Stand-in for androidx core's OnApplyWindowInsetsListener (obfuscated R.r_2), as implemented by
// the library copy in app.media.session.SessionHandler; not the real library.
package R;

import android.view.View;

public interface r_2 {
    y0_2 a(View view, y0_2 insets);
}
