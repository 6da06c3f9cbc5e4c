/*
 * One Runnable covers many small posted actions, chosen by an integer type fixed at construction.
 * payload holds the target object and is cast to whatever the chosen case expects, so a mismatched
 * type and payload throw ClassCastException only when run. The cases cover starting the scanner
 * preview, finishing jobs and changes, countdowns, recreating an activity, UI refreshes, and
 * paging or filter loads. Any type without a case falls through to the dropdown icon update after
 * the switch.
 */
package scanner.handler;

import actions.ActionTask;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import binding.ViewReference;

import app.media.session.SessionHandler;

import camera.FocusScheduler;
import camera.FocusTask;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.journeyapps.barcodescanner.BarcodeView;

import androidx.core.content.ContextCompat;

import dialogs.SelectionDialog;

import androidx.customview.widget.ViewDragHelper;

import futures.CountDownTask;

import app.listener.ActivityCallback;

import inputs.DropdownDelegate;
import inputs.IconDelegate;

import java.lang.reflect.Method;

import jobs.JobHolder;
import jobs.JobRunner;
import jobs.PendingJob;

import lifecycle.ActionCallback;

import app.listeners.FilterScrollListener;

import app.task.BitmapTask;

import toast.ToastUtils;

import mellelor.universal.R;
import mellelor.universal.activity.DetailsMovieActivity;
import mellelor.universal.activity.FilterActivity;
import mellelor.universal.activity.FilterPlaylistActivity;
import mellelor.universal.activity.LauncherActivity;
import mellelor.universal.activity.LiveTvActivity;
import mellelor.universal.activity.MovieActivity;
import mellelor.universal.activity.NetworkSpeedActivity;
import mellelor.universal.activity.PlaylistLiveTvActivity;
import mellelor.universal.activity.PlaylistMovieActivity;
import mellelor.universal.activity.RadioActivity;
import mellelor.universal.activity.SeriesActivity;

import network.DownloadRequest;

import posting.PostedAction;

import recreation.RecreateHelper;
import recreation.RecreationCallbacks;

import render.Renderer;

import screen.ScreenController;
import screen.ScreenManager;

import sheets.StateSettler;

import state.TaskState;

import app.listeners.LoadTask;

import toggle.ToggleState;

import transition.ChangeListener;
import transition.Completer;
import transition.PendingChange;

import utils.AppUtils;

public final class RunnableTask implements Runnable
{
    public final int type;
    public final Object payload;
    
    @Override
    public final void run() {
        // b is used only by case 5; it starts true, and case 5 clears it when needed.
        boolean b = true;
        switch (this.type) {
            case 0:
                ScannerPreview.startPreview((BarcodeView)((ViewReference)this.payload).view);
                return;
            // The callback is finished only when its TaskState is neither cancelled nor completed.
            // current is cleared in every case, so the job no longer points at that work.
            case 1: {
                final PendingJob job = (PendingJob)this.payload;
                final ActionCallback callback = job.callback;
                if (callback != null) {
                    final TaskState taskState = (TaskState)callback.state;
                    if (!taskState.cancelled && !taskState.completed) {
                        callback.finish();
                    }
                }
                job.current = null;
            }
            return;
            case 2:
            {
                final JobRunner runner = ((JobHolder)this.payload).runner;
                // Passes a new ActionTask of kind 13, bound to the runner, to the runner's
                // executor.
                runner.executor.a(new ActionTask(13, runner));
            }
            return;
            case 3:
            {
                final PendingChange change = (PendingChange)this.payload;
                // done makes this one-shot: the listener sees the value at most once, and the
                // change is removed from the owner's P only on the first run.
                if (!change.done) {
                    final ChangeListener listener = change.listener;
                    if (listener != null) {
                        listener.onChange(change.value);
                    }
                    change.owner.P.remove(change);
                    change.done = true;
                }
            }
            return;
            case 4:
                ((Completer)this.payload).complete(null);
                return;
            case 5: {
                final ToggleState toggleState = (ToggleState)this.payload;
                // active stays true only if it was already true and not handled; for example,
                // active true with handled true leaves active false.
                if (!toggleState.active || toggleState.handled)
                    b = false;
                toggleState.active = b;
            }
            return;
            case 6: {
                final FocusScheduler scheduler = ((FocusTask)this.payload).scheduler;
                // pending is cleared before schedule runs, so the scheduler does not see a stale
                // flag while it schedules again.
                scheduler.pending = false;
                scheduler.schedule();
            }
            return;
            case 7:
                ((Renderer)this.payload).refresh();
                return;
            case 8:
                ((ScreenController)this.payload).setActive(false);
                return;
            case 9:
                ((ScreenManager)this.payload).refresh();
                return;
            case 10: {
                final View view = (View)this.payload;
                // Gets InputMethodManager from the view's context and asks it to show the soft
                // keyboard for that view with the implicit flag.
                ContextCompat.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
            return;
            case 11: {
                final Activity activity = (Activity)this.payload;
                // Finishing activities are left alone. From API 28 on, plain recreate is enough.
                if (!activity.isFinishing()) {
                    final int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= Build.VERSION_CODES.P) {
                        activity.recreate();
                    }
                    else {
                        // On API 26 and 27 the reflective relaunch method must exist; earlier
                        // levels need only one of the two stop methods.
                        final boolean legacyRelaunch = sdk == Build.VERSION_CODES.O || sdk == Build.VERSION_CODES.O_MR1;
                        final Method relaunchMethod = RecreateHelper.relaunchMethod;
                        if ((!legacyRelaunch || relaunchMethod != null)
                                && (RecreateHelper.stopMethod != null || RecreateHelper.legacyStopMethod != null)) {
                            try {
                                // The activity's token and thread are read reflectively; if either
                                // is null, control drops to the plain recreate below.
                                final Object token = RecreateHelper.tokenField.get(activity);
                                if (token != null) {
                                    final Object thread = RecreateHelper.threadField.get(activity);
                                    if (thread != null) {
                                        final Application application = activity.getApplication();
                                        // Lifecycle callbacks are registered and a kind-4 action
                                        // with the token is posted before the relaunch, and the
                                        // finally posts a kind-5 action carrying the callbacks
                                        // even when the relaunch throws.
                                        final RecreationCallbacks callbacks = new RecreationCallbacks(activity);
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        final Handler handler = RecreateHelper.mainHandler;
                                        handler.post(new PostedAction(callbacks, 4, token));
                                        // If invoke or recreate throws, the finally still runs,
                                        // and the outer catch then falls back to a plain recreate.
                                        try {
                                            if (legacyRelaunch) {
                                                // API 26 and 27 relaunch through the thread with the
                                                // token and fixed arguments; levels below 26 call
                                                // recreate while the callbacks are registered.
                                                relaunchMethod.invoke(thread, token, null, null, 0, false, null, null, false, false);
                                            }
                                            else {
                                                activity.recreate();
                                            }
                                        }
                                        finally {
                                            handler.post(new PostedAction(application, 5, callbacks));
                                        }
                                        // Returning here stops the plain recreate below from
                                        // running a second time.
                                        return;
                                    }
                                }
                            }
                            catch (Throwable ignored) {
                                // Falls back to a plain recreate below.
                            }
                        }
                        activity.recreate();
                    }
                }
            }
            return;
            case 12: {
                final CountDownTask countDown = (CountDownTask)this.payload;
                final Object lock = countDown.lock;
                // The decrement and the check run under the task's lock, and a finished countdown
                // ignores further runs. Reaching exactly zero completes it and going below zero
                // fails it, so a remaining count of 2 needs two runs to complete.
                synchronized (lock) {
                    if (!countDown.finished) {
                        countDown.remaining -= 1L;
                        if (countDown.remaining <= 0L) {
                            if (countDown.remaining < 0L) {
                                countDown.fail(new IllegalStateException());
                            }
                            else {
                                countDown.complete();
                            }
                        }
                    }
                }
            }
            return;
            case 13:
                ((HandlerThread)this.payload).quit();
                return;
            case 14:
                ((SelectionDialog)this.payload).updateSelection();
                return;
            case 15:
                ((DetailsMovieActivity)this.payload).updateDownloadProgress();
                return;
            case 16: {
                final FilterActivity filterActivity = (FilterActivity)this.payload;
                // Starts a LoadTask of kind 1 for the filter activity, with a SessionHandler of
                // kind 25 as callback and no string arguments.
                new LoadTask(filterActivity, 1, new SessionHandler(25, filterActivity)).execute(new String[0]);
            }
            return;
            case 17: {
                // In this and the other FilterScrollListener cases, the owner's flag is set before
                // the load method is called, so it is already true while that load runs.
                final FilterActivity filterActivity = (FilterActivity)((FilterScrollListener)this.payload).owner;
                filterActivity.filterChanged = true;
                filterActivity.loadFilters();
            }
            return;
            case 18: {
                final FilterPlaylistActivity playlistActivity = (FilterPlaylistActivity)((FilterScrollListener)this.payload).owner;
                playlistActivity.filterChanged = true;
                playlistActivity.loadPlaylists();
            }
            return;
            case 19:
                // Opens the menu on the LauncherActivity held as the ActivityCallback target.
                AppUtils.openMenu((LauncherActivity)((ActivityCallback)this.payload).target);
                return;
            case 20: {
                final LiveTvActivity liveTvActivity = (LiveTvActivity)((FilterScrollListener)this.payload).owner;
                liveTvActivity.isPaging = true;
                liveTvActivity.loadChannels();
            }
            return;
            case 21: {
                final MovieActivity movieActivity = (MovieActivity)((FilterScrollListener)this.payload).owner;
                movieActivity.isPaging = true;
                movieActivity.loadMovies();
            }
            return;
            case 22: {
                NetworkSpeedActivity networkSpeedActivity = (NetworkSpeedActivity) this.payload;

                // With a network, the start view is hidden, progress and result views are shown,
                // and a mode-1 DownloadRequest starts with an ActivityCallback of kind 9. The URL
                // can be overridden by the universal.downloads.url system property. Without a
                // network, only a short toast is shown.
                if (AppUtils.isNetworkAvailable(networkSpeedActivity)) {
                    networkSpeedActivity.startView.setVisibility(View.GONE);
                    networkSpeedActivity.progressView.setVisibility(View.VISIBLE);
                    networkSpeedActivity.resultView.setVisibility(View.VISIBLE);
                    DownloadRequest request = new DownloadRequest();
                    request.context = networkSpeedActivity;
                    request.callback = new ActivityCallback( 9, networkSpeedActivity);
                    request.url = System.getProperty("universal.downloads.url", "https://downloads.example/uploads/1Mo.dat");
                    request.mode = 1;
                    request.start();
                } else {
                    ToastUtils.show(networkSpeedActivity, networkSpeedActivity.getString(R.string.verifique_rede), Toast.LENGTH_SHORT);
                }
            }
            return;
            case 23:
            {
                PlaylistLiveTvActivity liveTv = ((PlaylistLiveTvActivity)((FilterScrollListener)this.payload).owner);
                liveTv.fetchRunning = true;
                liveTv.fetchContent();
            }
            return;
            case 24:
            {
                PlaylistMovieActivity movie = (PlaylistMovieActivity)((FilterScrollListener)this.payload).owner;
                movie.fetchRunning = true;
                movie.fetchContent();
            }
            return;
            case 25: {
                RadioActivity radioActivity = (RadioActivity) this.payload;
                // Runs a BitmapTask for the radio activity with no string arguments.
                new BitmapTask(radioActivity).execute(new String[0]);
            }
            return;
            case 26: {
                SeriesActivity series = (SeriesActivity) ((FilterScrollListener)this.payload).owner;
                series.isRefreshing = true;
                series.loadSeries();
            }
            return;
            case 27: {
                final StateSettler settler = (StateSettler)this.payload;
                // pending is cleared first so the settler can be posted again.
                // continueSettling(true) returning true means the drag is still moving, so settle
                // is called again with the same target. Otherwise r is called with the target only
                // when h is 2.
                settler.pending = false;
                final SideSheetBehavior behavior = (SideSheetBehavior)settler.behavior;
                final ViewDragHelper dragHelper = behavior.i;
                if (dragHelper == null || !dragHelper.continueSettling(true)) {
                    if (behavior.h == 2) {
                        behavior.r(settler.targetState);
                    }
                }
                else {
                    settler.settle(settler.targetState);
                }
            }
            return;
            case 28:
                ((IconDelegate)this.payload).updateIcon(true);
                return;
            default:
                break;
        }
        // Every type without its own case ends here: the popup state of autoCompleteView is read
        // once, passed to updateIcon, and stored in popupShowing.
        final DropdownDelegate delegate = (DropdownDelegate)this.payload;
        final boolean popupShowing = delegate.autoCompleteView.isPopupShowing();
        delegate.updateIcon(popupShowing);
        delegate.popupShowing = popupShowing;
    }
    
    /**
     * type selects the case in run, and payload must be of the type that case casts it to.
     */
    public RunnableTask(final int type, final Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
