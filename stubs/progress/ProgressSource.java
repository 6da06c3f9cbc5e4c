// Stand-in for the download's progress-counting source (an OkHttp progress body wrapper, renamed), as
// app.listener.ActivityCallback.onResponse wraps the response body in it: it passes the bytes through
// adds the count read to the DownloadProgress and reports it with the body's length. Not the real
// library.
package progress;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.listeners.DownloadProgress;

public class ProgressSource extends FilterInputStream {
    private final DownloadProgress progress;
    private final long contentLength;

    public ProgressSource(InputStream in, DownloadProgress progress, long contentLength) {
        super(in);
        this.progress = progress;
        this.contentLength = contentLength;
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        if (b != -1) {
            progress.totalRead++;
            progress.update(contentLength);
        }
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int n = super.read(buffer, offset, length);
        if (n > 0) {
            progress.totalRead += n;
            progress.update(contentLength);
        }
        return n;
    }
}
