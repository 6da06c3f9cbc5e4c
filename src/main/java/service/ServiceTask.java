package service;

import android.os.Message;
import android.widget.Toast;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.listener.ActivityCallback;
import mellelor.universal.R;
import mellelor.universal.activity.DownloadService;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The download thread of DownloadService (kind 18, target the service): it GETs the head of
 * DownloadService.urlList and hands the response to ActivityCallback 18, which saves it and goes
 * on with the queue. A request that fails drops the head the same way, and the user is told.
 */
public final class ServiceTask implements Runnable {

    /**
     * Shared by every download thread, so each new thread reuses one connection pool instead of
     * building its own client.
     */
    public static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .build();

    public final int kind;
    public final Object target;

    public ServiceTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        DownloadService service = (DownloadService) target;
        Call call = CLIENT.newCall(new Request.Builder().url(DownloadService.urlList.get(0)).build());
        // Stored on the service before execute so the call can be cancelled from there while it
        // runs; a cancelled call lands in the catch, where isCanceled stops the queue.
        service.call = call;
        Response response;
        try {
            response = call.execute();
            // A refused or missing file (401, 404) fails like a broken connection, so its error
            // body is not stored as the movie.
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("HTTP " + response.code());
            }
        } catch (IOException e) {
            e.printStackTrace();
            service.handler.post(() -> Toast.makeText(service, R.string.download_failed, Toast.LENGTH_SHORT).show());
            // The five lists are kept index-aligned: all lose their head together, so the new head
            // of each still describes the same download.
            DownloadService.itemList.remove(0);
            DownloadService.fileNameList.remove(0);
            DownloadService.urlList.remove(0);
            DownloadService.pathList.remove(0);
            DownloadService.downloadList.remove(0);
            // A cancelled call or an emptied queue reports the end (what 2, obj "0") instead of
            // starting the next download.
            if (call.isCanceled() || DownloadService.downloadList.isEmpty()) {
                Message msg = service.handler.obtainMessage();
                msg.what = 2;
                msg.obj = "0";
                service.handler.sendMessage(msg);
                service.isFinished = Boolean.TRUE;
            } else {
                // Each download runs on a fresh thread, which reads the new head of urlList.
                service.downloadThread = new Thread(new ServiceTask(18, service));
                service.downloadThread.start();
            }
            return;
        }
        // Only a successful response reaches the callback.
        new ActivityCallback(18, this).onResponse(call, response);
    }
}
