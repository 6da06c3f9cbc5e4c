package api;

/**
 * Listener of a section sync (app.sync.ContentSyncTask): onStart before the requests, onResult
 * with the status ("1" success) and the error message after them.
 */
public interface ApiResultCallback {

    void onStart();

    /**
     * A status other than "1" means the sync failed, and message then says why.
     */
    void onResult(String status, String message);
}
