// Stand-in for media3's DataSourceInputStream (androidx.media3.datasource, renamed), as the Smooth
// Streaming manifest parser copy in app.listener.ActivityCallback reads it. Not the real library.
package stream;

import java.io.InputStream;

public abstract class SourceInputStream extends InputStream {
}
