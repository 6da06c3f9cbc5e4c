// Stand-in for media3's ParsingLoadable.Parser (androidx.media3.exoplayer.upstream, renamed), as the
// Smooth Streaming manifest parser copy in app.listener.ActivityCallback implements it. Not the real
// library.
package results;

import android.net.Uri;

import java.io.IOException;

import stream.SourceInputStream;

public interface ResultCallback {
    Object parseXml(Uri uri, SourceInputStream inputStream) throws IOException;
}
