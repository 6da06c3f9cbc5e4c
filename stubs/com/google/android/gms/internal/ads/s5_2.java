// Stand-in for Google Mobile Ads' internal activity tracker (obfuscated s5_2: D = current activity,
// E = application, L = registered, M = timeout), as referenced by the library copy in
// app.task2.ApiClient (kind 16); not the real library.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class s5_2 implements Application.ActivityLifecycleCallbacks {
    public Activity D;
    public Application E;
    public boolean L;
    public long M;

    public void a(t5_2 callback) {
    }

    public void b(t5_2 callback) {
    }

    public void c(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
