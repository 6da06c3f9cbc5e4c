package app.callback;

/**
 * Listener of an image request: onDone when it succeeded, onError with the cause when it failed.
 */
public interface ExceptionCallback {

    void onError(Exception e);

    void onDone();
}
