// Stand-in for JSpeedTest's ISpeedTestListener (fr.bmartel.speedtest.inter.ISpeedTestListener;
// onError as onFailure with the SpeedTestError as a number, onCompletion as onComplete), as referenced
// by the speed-test copy in app.task2.TaskRunnable. Not the real library.
package callbacks;

import com.google.android.gms.internal.ads.fs;

public interface SpeedTestCallback {
    void onFailure(int code, String message);

    void onComplete(fs report);
}
