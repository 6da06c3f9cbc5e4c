package api;

/**
 * Listener of a panel sign-in: onStart before the request, onLoginSuccess after it with the
 * status ("1" success) first and then the fields of the reply that the account settings keep.
 */
public interface ApiLoginCallback {

    void onStart();

    /**
     * Called on failure too. A status other than "1" means no login, and implementations then show
     * a message instead of saving.
     */
    void onLoginSuccess(String status, String username, String password, String message,
                        int auth, String accountStatus, String expDate, String isTrial,
                        String activeCons, String createdAt, String maxConnections, String formats,
                        boolean isXui, String version, int revision, String url,
                        String port, String httpsPort, String serverProtocol,
                        String rtmpPort, int timestampNow, String timeNow, String timezone);
}
