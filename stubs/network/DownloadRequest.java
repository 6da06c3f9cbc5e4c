// Stand-in for the speed-test helper that the speed-test screen drives (a builder around JSpeedTest:
// context, listener, file URL, test count, start), as scanner.handler.RunnableTask (22) uses it: start
// downloads the URL with speedtest.SpeedTestClient and hands the measured speed to the callback. Not
// the real library.
package network;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.ads.fs;

import callbacks.SpeedTestCallback;
import download.DownloadCallback;
import speedtest.SpeedReport;
import speedtest.SpeedTestClient;

public class DownloadRequest {
    public Context context;
    public DownloadCallback callback;
    public String url;
    // Kept as the caller gives it; one download is made.
    public int mode;

    public void start() {
        SpeedTestClient client = new SpeedTestClient();
        client.callbacks.add(new SpeedTestCallback() {
            @Override
            public void onFailure(int code, String message) {
                Log.w("DownloadRequest", "speed test failed (" + code + "): " + message);
            }

            @Override
            public void onComplete(fs report) {
                // Only a download runs, so the upload speed stays 0.
                SpeedReport speed = new SpeedReport();
                speed.downloadSpeed = report.transferRateBit;
                callback.onSpeedUpdate(speed);
            }
        });
        client.startDownload(url);
    }
}
