// Stand-in for Google Mobile Ads' internal executors (obfuscated adsutil.ExecutorPools), as
// MyApplication uses them; not the real SDK. Both are the platform's AsyncTask pool.
package adsutil;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public final class ExecutorPools {
    public static final Executor background = AsyncTask.THREAD_POOL_EXECUTOR;
    public static final Executor secondary = AsyncTask.THREAD_POOL_EXECUTOR;
}
