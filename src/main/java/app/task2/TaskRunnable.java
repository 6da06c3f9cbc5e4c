/*
 * Wraps one deferred action on a target object as a Runnable so it can be posted and run later,
 * with kind choosing the action and flag carrying its boolean argument. The three-argument
 * constructor sets all three fields, while the single-argument one fixes kind at 1 and leaves flag
 * at its default of false. run() casts target to the type its kind expects, so a mismatched pair
 * fails with ClassCastException only when the task runs. Kinds 0 to 7 each change a little state
 * or pass the flag on. Any other kind reads an HTTP response from a speed-test socket, taking the
 * download branch when flag is true and the upload branch otherwise.
 */
package app.task2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.media3.ui.AspectRatioFrameLayout;

import com.google.android.gms.internal.ads.Hj;
import com.google.android.gms.internal.ads.Nl;
import com.google.android.gms.internal.ads.O5_2;
import com.google.android.gms.internal.ads.Uq;
import com.google.android.gms.internal.ads.YC;
import com.google.android.gms.internal.ads.bD;
import com.google.android.gms.internal.ads.db;
import com.google.android.gms.internal.ads.fs;
import com.google.android.gms.internal.ads.kj;
import com.google.android.gms.internal.ads.n4_2;
import com.google.android.gms.internal.ads.yy;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class TaskRunnable implements Runnable {

    /**
     * Boolean argument for the chosen action. It is not final because kind 1 clears it inside
     * run().
     */
    public boolean flag;

    /**
     * Object the action works on. Its required runtime type depends on kind: ControllerHandle for
     * 0, and speedtest.SpeedTestClient for any value outside 0 to 7.
     */
    public final Object target;

    // Selects which of the deferred actions in run() is performed.
    public final int kind;

    public TaskRunnable(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }


    /**
     * Fixes kind at 1, so run() takes the AspectRatioFrameLayout branch. Flag keeps its default of
     * false.
     */
    public TaskRunnable(AspectRatioFrameLayout aspectRatioFrameLayout) {
        this.kind = 1;
        this.target = aspectRatioFrameLayout;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                boolean started = flag;
                ControllerHandle handle = (ControllerHandle) target;
                // Only a true flag reactivates the controller. The ticker restarts only for a
                // positive interval, so an intervalMs of 0 leaves it stopped.
                if (started) {
                    Controller controller = handle.controller;
                    controller.active = true;
                    if (controller.intervalMs > 0) {
                        Ticker ticker = controller.ticker;
                        ticker.stopped = false;
                        ticker.restart();
                    }
                }
                // scheduled is cleared on both paths, so the controller is marked unscheduled
                // whether or not it was started.
                Controller activeController = handle.controller;
                activeController.scheduled = false;
                return;
            case 1:
                // Resets this task's flag. The layout is only cast, which throws if target has
                // another type.
                flag = false;
                ((AspectRatioFrameLayout) target).getClass();
                return;
            case 2:
                ((controls.ControlState) target).update(flag, false);
                return;
            case 3:
                ((db) target).F(flag);
                return;
            case 4:
                kj holder = (kj) target;
                // The view and the two view maps are read from holder.u first, then passed to i
                // together with flag, the scale type from holder.q() and 0.
                View view = ((Hj) holder.u).c();
                Map assetViews = ((Hj) holder.u).l();
                Map clickableViews = ((Hj) holder.u).m();
                ImageView.ScaleType scaleType = holder.q();
                holder.l.i(null, view, assetViews, clickableViews, flag, scaleType, 0);
                return;
            case 5:
                boolean enabled = flag;
                Uq listener = (Uq) target;
                bD playerState = ((YC) listener.F).D;
                // Calls i(23, event) and h() on the queue only when o0 actually changes. Setting
                // the same value again does nothing.
                if (playerState.o0 != enabled) {
                    playerState.o0 = enabled;
                    yy event = new yy(25);
                    Nl eventQueue = playerState.O;
                    eventQueue.i(23, event);
                    eventQueue.h();
                    return;
                }
                return;
            case 6:
                measurement.MeasurementClient client = (measurement.MeasurementClient) target;
                // wasEnabled is captured before the default is replaced, so it reflects the state
                // under the old default.
                boolean wasEnabled = ((measurement.MeasurementService) client.service).isDataCollectionEnabled();
                // A null stored default counts as false.
                boolean previousDefault = ((measurement.MeasurementService) client.service).defaultDataCollection != null && ((measurement.MeasurementService) client.service).defaultDataCollection.booleanValue();
                measurement.MeasurementService service = (measurement.MeasurementService) client.service;
                boolean newDefault = flag;
                service.defaultDataCollection = Boolean.valueOf(newDefault);
                // Equal old and new defaults only add a debug log. Execution still goes on to the
                // check and refresh below.
                if (previousDefault == newDefault) {
                    measurement.Logger logger = ((measurement.MeasurementService) client.service).logger;
                    measurement.MeasurementService.checkInitialized(logger);
                    Boolean value = Boolean.valueOf(newDefault);
                    logger.debug.logWithValue(value, "Default data collection state already set to");
                }
                measurement.MeasurementService current = (measurement.MeasurementService) client.service;
                // Warns when the effective state did not change, or when it differs from the
                // stored default. For example, wasEnabled true, a new default of false and
                // isDataCollectionEnabled() still true meet the first test.
                if (current.isDataCollectionEnabled() == wasEnabled || current.isDataCollectionEnabled() != (current.defaultDataCollection != null && current.defaultDataCollection.booleanValue())) {
                    measurement.Logger logger = ((measurement.MeasurementService) client.service).logger;
                    measurement.MeasurementService.checkInitialized(logger);
                    Boolean value = Boolean.valueOf(wasEnabled);
                    logger.warn.logWithValues(Boolean.valueOf(newDefault), value, "Default data collection is different than actual status");
                }
                // Reached on every path after the new default is stored.
                client.refreshDataCollection();
                return;
            case 7:
                boolean requested = flag;
                signals.SignalCollector collector = (signals.SignalCollector) target;
                // Start time is taken so a failure report can carry the elapsed milliseconds.
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    String id = collector.settings.id;
                    Context context = collector.context;
                    Context applicationContext = context.getApplicationContext();
                    // Falls back to the given context when it returns no application context.
                    if (applicationContext == null) {
                        applicationContext = context;
                    }
                    n4_2.i(applicationContext, id, requested, collector.options).m();
                    return;
                } catch (NullPointerException e) {
                    collector.reporter.report(2027, System.currentTimeMillis() - currentTimeMillis, e);
                    return;
                }
            // Every kind not listed above runs the speed-test response handling, and flag true
            // selects the download path.
            default:
                boolean isDownload = flag;
                speedtest.SpeedTestClient speedTest = (speedtest.SpeedTestClient) target;
                if (isDownload) {
                    String protocol = speedTest.protocol;
                    String host = speedTest.host;
                    ArrayList callbackList = speedTest.callbacks;
                    // Counters and timestamps are reset before reading, so this transfer's figures
                    // start from zero.
                    speedTest.receivedCount = 0;
                    speedTest.sentCount = 0;
                    try {
                        O5_2 response = new O5_2(2);
                        speedTest.startTime = System.currentTimeMillis();
                        speedTest.transferStartTime = System.currentTimeMillis();
                        speedTest.endTime = 0L;
                        // b parses the headers from the socket stream and they are dispatched to
                        // the callbacks, then g is called on the same stream and response object.
                        dispatch.ResponseDispatcher.dispatchHeaders(response.b(speedTest.socket.getInputStream()), callbackList);
                        response.g(speedTest.socket.getInputStream());
                        // Success needs status 200 and a reason phrase equal to ok, ignoring case.
                        // Anything else goes to redirect or failure handling.
                        if (response.c != 200 || !((String) response.i).equalsIgnoreCase("ok")) {
                            int status = response.c;
                            // Redirects are followed through the Location header.
                            if ((status == 301 || status == 302 || status == 307) && ((HashMap) response.f).containsKey("location")) {
                                String location = (String) ((HashMap) response.f).get("location");
                                if (location.charAt(0) == '/') {
                                    speedTest.running = false;
                                    speedTest.disconnect();
                                    speedTest.startDownload(protocol + "://" + host + location);
                                } else {
                                    speedTest.running = false;
                                    speedTest.disconnect();
                                    speedTest.startDownload(location);
                                }
                            } else {
                                // Non-redirect statuses report code 1 with the status number to
                                // each callback before disconnecting.
                                speedTest.running = false;
                                for (int i = 0; i < callbackList.size(); i++) {
                                    ((callbacks.SpeedTestCallback) callbackList.get(i)).onFailure(1, "Error status code " + response.c);
                                }
                                speedTest.disconnect();
                            }
                        } else {
                            dispatch.ResponseDispatcher.dispatchResult(callbackList, response);
                            // The rate from response.d() is stored before computeResult runs and
                            // before endTime is recorded.
                            speedTest.transferRate = new BigDecimal(response.d());
                            speedTest.computeResult();
                            speedTest.endTime = System.currentTimeMillis();
                            speedTest.stopTransfer();
                            speedTest.running = false;
                            speedTest.stopTimers();
                            // A completed download builds its result with 2; the upload path uses
                            // 3.
                            fs result = speedTest.buildResult(2);
                            for (int i = 0; i < callbackList.size(); i++) {
                                ((callbacks.SpeedTestCallback) callbackList.get(i)).onComplete(result);
                            }
                        }
                    } catch (SocketTimeoutException e) {
                        // A timeout stops the transfer and timers and records endTime, but does
                        // not disconnect here.
                        speedTest.running = false;
                        dispatch.ResponseDispatcher.dispatchTimeout(e.getMessage(), callbackList, false);
                        speedTest.endTime = System.currentTimeMillis();
                        speedTest.stopTransfer();
                        speedTest.stopTimers();
                    } catch (IOException | InterruptedException e) {
                        speedTest.running = false;
                        speedTest.fail(e.getMessage());
                    }
                    // stopped is cleared after every download outcome handled above, including the
                    // caught exceptions.
                    speedTest.stopped = false;
                } else {
                    String host = speedTest.host;
                    try {
                        O5_2 response = new O5_2(2);
                        // Any parse state other than 2 is treated as a socket error. Callbacks are
                        // told only when stopped is not already set.
                        int parseState = response.h(speedTest.socket.getInputStream());
                        ArrayList callbackList = speedTest.callbacks;
                        if (parseState != 2) {
                            speedTest.stopTransfer();
                            if (!speedTest.stopped) {
                                for (int i = 0; i < callbackList.size(); i++) {
                                    ((callbacks.SpeedTestCallback) callbackList.get(i)).onFailure(2, "mSocket error");
                                }
                            }
                            speedTest.stopTimers();
                            speedTest.stopped = false;
                            return;
                        }
                        if (response.c == 200 && ((String) response.i).equalsIgnoreCase("ok")) {
                            speedTest.endTime = System.currentTimeMillis();
                            speedTest.running = false;
                            speedTest.disconnect();
                            fs result = speedTest.buildResult(3);
                            for (int i = 0; i < callbackList.size(); i++) {
                                ((callbacks.SpeedTestCallback) callbackList.get(i)).onComplete(result);
                            }
                            return;
                        }
                        int status = response.c;
                        if ((status == 301 || status == 302 || status == 307) && ((HashMap) response.f).containsKey("location")) {
                            String location = (String) ((HashMap) response.f).get("location");
                            if (location.charAt(0) == '/') {
                                speedTest.running = false;
                                speedTest.disconnect();
                                // Relative upload redirects always use http with the current host,
                                // whereas the download path reuses protocol.
                                speedTest.startUpload("http://" + host + location);
                                return;
                            }
                            // An absolute https location is reported as failure code 6 instead of
                            // being followed. Other absolute locations restart the upload there.
                            if (location.startsWith("https")) {
                                speedTest.running = false;
                                for (int i = 0; i < callbackList.size(); i++) {
                                    ((callbacks.SpeedTestCallback) callbackList.get(i)).onFailure(6, "unsupported protocol : https");
                                }
                                speedTest.disconnect();
                                return;
                            }
                            speedTest.running = false;
                            speedTest.disconnect();
                            speedTest.startUpload(location);
                            return;
                        }
                        speedTest.running = false;
                        for (int i = 0; i < callbackList.size(); i++) {
                            ((callbacks.SpeedTestCallback) callbackList.get(i)).onFailure(1, "Error status code " + response.c);
                        }
                        speedTest.disconnect();
                        return;
                    } catch (IOException | InterruptedException e) {
                        speedTest.running = false;
                        // fail is called only when stopped is not set, and stopped is cleared
                        // either way.
                        if (!speedTest.stopped) {
                            speedTest.fail(e.getMessage());
                        }
                        speedTest.stopped = false;
                        return;
                    }
                }
        }
    }
}
