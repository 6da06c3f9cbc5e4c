// Stand-in, under this renamed name, for androidx.core's FontProvider content-query wrapper
// (FontProvider.ContentQueryWrapper; which renamed interface stands for it is a guess), as the copy in
// app.listener.ActivityCallback (type 19) implements it. Not the real library.
package scroll;

import android.database.Cursor;
import android.net.Uri;

public interface ScrollListener {
    Cursor query(Uri uri, String[] projection, String[] args);

    void close();
}
