package app.listeners;

import android.os.Message;

import app.listener.ActivityCallback;
import mellelor.universal.activity.DownloadService;
import service.ServiceTask;

/**
 * Counts the bytes of the running download (the body is read through progress.ProgressSource) and
 * reports each whole percent: into the head of DownloadService.downloadList, which the details
 * screen polls, and to the service for its notification. listener is the ActivityCallback 18 that
 * is saving the body; its ServiceTask holds the service.
 */
public final class DownloadProgress {

    public Object listener;
    public long totalRead;
    /** The count at the last report. */
    public long lastRead;

    /** Called after each read; contentLength is -1 when the server did not send it. */
    public void update(long contentLength) {
        // A report goes out once 1% of contentLength has been read since the last one, and always
        // at the end. For 5,000,000 bytes that is every 50,000 bytes. An unknown or zero length
        // never reports, which also avoids dividing by zero. Under 100 bytes, every read reports.
        if (contentLength <= 0 || totalRead - lastRead < contentLength / 100 && totalRead < contentLength) {
            return;
        }
        lastRead = totalRead;
        // The math is done in long before the cast. For example 2,500,000 * 100 / 5,000,000 gives
        // 50. If more bytes arrive than announced, the value can pass 100.
        int progress = (int) (totalRead * 100 / contentLength);
        if (!DownloadService.downloadList.isEmpty()) {
            // The head of the list is taken as the running download.
            DownloadService.downloadList.get(0).progress = progress;
        }
        DownloadService service = (DownloadService) ((ServiceTask) ((ActivityCallback) listener).target).target;
        // what 1 carries the percent in arg1.
        Message msg = service.handler.obtainMessage(1, progress, 0);
        service.handler.sendMessage(msg);
    }
}
