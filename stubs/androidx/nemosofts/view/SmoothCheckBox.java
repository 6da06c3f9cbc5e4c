// Stand-in for the maker's androidx.nemosofts SmoothCheckBox, as the app uses it; not the real
// library. A CheckBox (setChecked, isChecked, its change listener); f is the view's click action,
// which app.ui.ClickHandler (kind 25) carries: it toggles the box.
package androidx.nemosofts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

public class SmoothCheckBox extends CheckBox {
    public SmoothCheckBox(Context context) {
        super(context);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void f(SmoothCheckBox checkBox, View view) {
        checkBox.toggle();
    }
}
