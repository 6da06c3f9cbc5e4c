// Stand-in for androidx core's ContextCompat.getSystemService(Context, Class), as referenced by case 10
// of the merged library copy scanner.handler.RunnableTask; not the real library.
package compat;

import android.content.Context;

public final class ContextServices {
    public static <T> T get(Context context, Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }
}
