package app.listeners;

import android.app.Activity;

import T4.w_2;

/**
 * Holds what a task reports back to. With a screen (kind 1 PlaylistLiveTvActivity, 2
 * PlaylistMovieActivity, 3 SeriesActivity, 4 SignInDeviceActivity) activity is that screen, read
 * by the task when its result comes in. With a kind alone it is a header map (kind 21, the RTSP
 * request headers that SessionHandler.addHeader fills in values); target is the object a kind 5
 * MultiTask reports to.
 */
public final class SignInHolder {

    public final int kind;
    public final Activity activity;
    /**
     * This is the only field that is not final. It is set after construction and stays null until
     * then.
     */
    public Object target;
    public final Object values;

    public SignInHolder(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
        this.values = null;
    }

    public SignInHolder(int kind) {
        this.kind = kind;
        this.activity = null;
        // Only this constructor creates the map; built with a screen, values stays null.
        this.values = new w_2();
    }
}
