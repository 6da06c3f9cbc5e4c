// Stand-in, under this renamed name, for androidx.core's ContentInfoCompat.Compat (which renamed
// interface stands for it is a guess), as the copy in app.listener.ActivityCallback (type 24)
// implements it. Not the real library.
package core;

import android.content.ClipData;
import android.view.ContentInfo;

public interface FragmentCallback {
    ContentInfo getContentInfo();

    ClipData getClip2();

    int getSource2();

    int getFlags2();
}
