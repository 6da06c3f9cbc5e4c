// Stand-in for the maker's androidx.nemosofts ImageHelperView, as the app's layouts and holders use
// it; not the real library. An ImageView that shows the image it is given.
package androidx.nemosofts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageHelperView extends ImageView {
    public ImageHelperView(Context context) {
        super(context);
    }

    public ImageHelperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
