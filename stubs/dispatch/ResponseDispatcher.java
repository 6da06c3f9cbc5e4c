// Stand-in for JSpeedTest's SpeedTestUtils error checks (fr.bmartel.speedtest.utils.SpeedTestUtils), as
// referenced by the speed-test copy in app.task2.TaskRunnable: a bad status line or a missing
// Content-Length is reported as an invalid response (1), a socket timeout as code 3. Not the real
// library.
package dispatch;

import com.google.android.gms.internal.ads.O5_2;

import java.util.ArrayList;

import callbacks.SpeedTestCallback;

public final class ResponseDispatcher {
    private ResponseDispatcher() {
    }

    public static void dispatchHeaders(int parseState, ArrayList callbacks) {
        if (parseState != 2) {
            for (int i = 0; i < callbacks.size(); i++) {
                ((SpeedTestCallback) callbacks.get(i)).onFailure(1, "Error while parsing http frame");
            }
        }
    }

    public static void dispatchResult(ArrayList callbacks, O5_2 frame) {
        if (frame.d() <= 0) {
            for (int i = 0; i < callbacks.size(); i++) {
                ((SpeedTestCallback) callbacks.get(i)).onFailure(1, "Error Content-Length is null");
            }
        }
    }

    public static void dispatchTimeout(String message, ArrayList callbacks, boolean forceClosed) {
        if (!forceClosed) {
            for (int i = 0; i < callbacks.size(); i++) {
                ((SpeedTestCallback) callbacks.get(i)).onFailure(3, message);
            }
        }
    }
}
