package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages at the bottom of the screen. The duration is Toast.LENGTH_SHORT (0) or
 * Toast.LENGTH_LONG (1), as the callers pass it.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, String message, int duration) {
        // Must run on a thread with a Looper, normally the main one, or makeText throws.
        Toast.makeText(context, message, duration).show();
    }
}
