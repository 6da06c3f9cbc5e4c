// Stand-in for the statics of androidx core's ActivityRecreator (the ActivityThread relaunch and stop
// methods, the Activity token and thread fields, the main handler), as referenced by case 11 of the
// merged library copy scanner.handler.RunnableTask; left unresolved (null), so that case recreates
// plainly. Not the real library.
package recreation;

import android.os.Handler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class RecreateHelper {
    public static Method relaunchMethod;
    public static Method stopMethod;
    public static Method legacyStopMethod;
    public static Field tokenField;
    public static Field threadField;
    public static Handler mainHandler;
}
