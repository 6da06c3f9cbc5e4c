/*
 * Prepares the process before any screen opens. attachBaseContext loads the extra dex files on VMs
 * that lack multidex support. onCreate then seeds first-run preferences, obtains analytics, sets a
 * VM StrictMode policy and creates the database tables. It also passes the consent manager its app
 * id and, on non-TV devices using admob, starts mobile ads. The ads start takes the manager's lock
 * and then its settingLock, so a second caller only joins a start in progress or reads a finished
 * one.
 */
package mellelor.universal.activity;

import consent.ConsentManager;

import multidex.MultiDexHelper;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.Log;

import com.google.android.gms.internal.ads.D7_2;
import com.google.android.gms.internal.ads.f7_2;
import com.google.android.gms.internal.ads.la_2;
import com.google.android.gms.internal.ads.ul;
import com.google.firebase.analytics.FirebaseAnalytics;

import database.Database;

import java.io.File;

import mobileads.AdsSettings;
import mobileads.InitTask;
import mobileads.MobileAdsManager;

import adsutil.AdsLog;
import adsutil.ExecutorPools;

import ads.AdsInitListener;

import utils.AppUtils;

import config.AppConstants;

import mellelor.universal.R;

public class MyApplication extends Application {

    // Writes the default preference values on first launch.
    public final void seedPreferences() {
        // onCreate reaches Application.onCreate only through this call, so this method has to stay
        // its first step.
        super.onCreate();
        try {
            SharedPreferences sp = getSharedPreferences(getString(R.string.updates), MODE_PRIVATE);
            // The start flag is true when it is absent, so only a fresh install or cleared data
            // enters the branch; writing false below makes later launches skip it.
            boolean firstRun = sp.getBoolean(getString(R.string.start), true);
            if (firstRun) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putString(getString(R.string.fb_id), "47641297");
                editor.putString(getString(R.string.package_name), "mellelor.universal");
                editor.putBoolean(getString(R.string.start), false);
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Installs the secondary dex files when the VM has no native multidex support.
    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        Log.i("MultiDex", "Installing application");
        if (MultiDexHelper.vmHasMultidexSupport) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    // On a test Context this call can throw; that case and a null result both
                    // return early without installing anything.
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    return;
                }
                MultiDexHelper.installDexes(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                // An install failure is rethrown unchecked, which ends startup instead of letting
                // the app run without its extra classes.
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
            Log.i("MultiDex", "install done");
        }
    }

    @Override
    public final void onCreate() {
        seedPreferences();
        FirebaseAnalytics.getInstance(getApplicationContext());
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // A builder with no detect calls yields a policy that checks nothing, and it replaces any
        // VM policy set earlier.
        StrictMode.setVmPolicy(builder.build());
        try {
            Database database = new Database(getApplicationContext());
            SQLiteDatabase db = database.getWritableDatabase();
            // onCreate is called by hand on the open database, so table creation runs on every
            // launch; any error is printed and startup continues.
            database.onCreate(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String token = getString(R.string.one_signal_app_id);
        ConsentManager.holder.getValue().initWithContext(this, token);
        Context context = getApplicationContext();
        // TV devices, and any configured network other than admob, return here and ads are never
        // started.
        if (AppUtils.isTv(context) || !AppConstants.adNetwork
                .equals("admob")) {
            return;
        }
        AdsInitListener listener = new AdsInitListener();
        MobileAdsManager manager = MobileAdsManager.getInstance();
        // Under lock, a start already in progress just queues this listener and a finished start
        // only has its status read. Otherwise this call marks itself as the starter before it
        // leaves the lock.
        synchronized (manager.lock) {
            if (manager.initializing) {
                manager.listeners.add(listener);
                return;
            }
            if (manager.initialized) {
                manager.getInitializationStatus();
                return;
            }
            manager.initializing = true;
            manager.listeners.add(listener);
        }
        // The client is configured under settingLock, after lock is released; a RemoteException is
        // only logged, and the thread choice below still runs.
        synchronized (manager.settingLock) {
            try {
                manager.ensureClient(context);
                manager.client.setInitListener(new ul(1, manager));
                manager.client.setAdapterProvider(new la_2());
            } catch (RemoteException e) {
                AdsLog.error("MobileAdsSettingManager initialization failed", e);
            }
            f7_2.a(context);
            // Pick the thread the ads SDK initializes on.
            if ((Boolean) D7_2.a.s() && (Boolean) AdsSettings.instance.flags.get(f7_2.ya)) {
                AdsLog.debug("Initializing on bg thread");
                ExecutorPools.background.execute(new InitTask(manager, context, 0));
            } else if ((Boolean) D7_2.b.s() && (Boolean) AdsSettings.instance.flags.get(f7_2.ya)) {
                ExecutorPools.secondary.execute(new InitTask(manager, context, 1));
            } else {
                AdsLog.debug("Initializing on calling thread");
                manager.initialize(context);
            }
        }
    }
}
