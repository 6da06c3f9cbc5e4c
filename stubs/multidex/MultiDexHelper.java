// Stand-in for androidx MultiDex's internals (IS_VM_MULTIDEX_CAPABLE, doInstallation) that
// MyApplication inlines; not the real library. The app runs on ART (minSdk 24), whose multidex
// support is native, so there is nothing to install.
package multidex;

import android.content.Context;

import java.io.File;

public final class MultiDexHelper {
    public static final boolean vmHasMultidexSupport = true;

    public static void installDexes(Context context, File sourceApk, File dataDir) {
    }
}
