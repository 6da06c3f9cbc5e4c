package app.core;

import android.app.Activity;

/**
 * Carries a screen to the adapters and listeners it hands on to. type says which screen it is
 * (14 DialogActivity, 15 NotificationsActivity, 17 SignInActivity, 18 SignInDeviceActivity,
 * 22 EPGOneActivity, ...); owner and activity are both that screen, read under either name.
 */
public final class ActivityWrapper {

    public final int type;
    public final Activity owner;
    public final Activity activity;

    /**
     * owner and activity always hold the same screen. type is not checked against it.
     */
    public ActivityWrapper(int type, Activity activity) {
        this.type = type;
        this.owner = activity;
        this.activity = activity;
    }
}
