// Stand-in for androidx MultiDex's internals (MultiDex.installedApk, IS_VM_MULTIDEX_CAPABLE,
// doInstallation) that MyApplication inlines; not the real library. The app runs on ART (minSdk 24),
// whose multidex support is native, so there is nothing to install.
package multidex;

import android.content.Context;

import java.io.File;
import java.util.HashSet;

public final class MultiDexHelper {
    public static final HashSet<File> installedApks = new HashSet<>();

    public static final boolean vmHasMultidexSupport = true;

    public static void installDexes(Context context, File sourceApk, File dataDir) {
    }
}
