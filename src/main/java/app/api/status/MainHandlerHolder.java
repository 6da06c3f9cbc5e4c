package app.api.status;

import android.os.Looper;

/** Holds a shared handler instance created with the main looper. */
public final class MainHandlerHolder {
    public final J8.c_2 handler;

    public MainHandlerHolder(J8.c_2 handler, Looper looper) {
        this.handler = handler;
    }

    /**
     * The handler is built once when the class loads and shared by every caller; the looper
     * argument is accepted but not stored.
     */
    public static final MainHandlerHolder INSTANCE = new MainHandlerHolder(new J8.c_2(23), Looper.getMainLooper());
}
