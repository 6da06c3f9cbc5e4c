// Stand-in for the download's progress-counting source (an OkHttp progress body wrapper, renamed), as
// app.listener.ActivityCallback.onResponse wraps the response body in it: it passes the bytes through
// and adds the count read to the DownloadProgress. Not the real library.
package progress;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.listeners.DownloadProgress;

public class ProgressSource extends FilterInputStream {
    private final DownloadProgress progress;

    public ProgressSource(InputStream in, DownloadProgress progress, long contentLength) {
        super(in);
        this.progress = progress;
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        if (b != -1) {
            progress.totalRead++;
        }
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int n = super.read(buffer, offset, length);
        if (n > 0) {
            progress.totalRead += n;
        }
        return n;
    }
}
