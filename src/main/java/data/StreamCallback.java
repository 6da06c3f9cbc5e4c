package data;

import android.app.Service;

import java.io.File;
import java.io.IOException;

import app.task.MultiTask;
import database.Database;
import mellelor.universal.activity.DownloadService;
import model.DownloadItem;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * Where DownloadService keeps what it downloads: saveFile writes a body to its file, then
 * MultiTask (mode 6) saves the item's icon and stores the item in download_movie under the
 * file's name without its extension (temp_name; the extension is the row's container).
 */
public final class StreamCallback {

    /**
     * Must be a DownloadService: saveFile casts it to reach its handler.
     */
    public final Service service;
    public final Database db;

    public StreamCallback(Service service, Database db) {
        this.service = service;
        this.db = db;
    }

    /**
     * Runs on the download thread. A failed write deletes the part written and throws, so nothing
     * is stored.
     */
    public void saveFile(String path, BufferedSource source, DownloadItem item) throws IOException {
        File file = new File(path);
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeAll(source);
        } catch (IOException e) {
            // The partial file is removed before the error is rethrown, so no file is left without
            // a stored row.
            file.delete();
            throw e;
        } finally {
            source.close();
        }
        String name = file.getName();
        // Drops only the last extension: "film.v2.mp4" gives "film.v2". A name with no dot, or
        // whose only dot is first (".mp4"), is kept whole.
        String tempName = name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
        // The task is started on the main thread, where its result is stored.
        ((DownloadService) service).handler.post(() -> new MultiTask(this, item, tempName).execute());
    }
}
