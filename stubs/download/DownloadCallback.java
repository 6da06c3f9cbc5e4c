// Stand-in for the speed-test helper's listener around JSpeedTest, as app.listener.ActivityCallback
// implements it (type 9, the speed-test screen) and network.DownloadRequest calls it. Not the real
// library.
package download;

import speedtest.SpeedReport;

public interface DownloadCallback {
    void onSpeedUpdate(SpeedReport report);
}
