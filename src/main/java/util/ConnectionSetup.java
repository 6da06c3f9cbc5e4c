package util;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

/**
 * Readies the platform's HttpURLConnection for the panel's plain GET requests (the fallback of
 * app.sync.ContentSyncTask): once installed, a cookie store keeps any session cookie the panel
 * sets between the requests of a sync.
 */
public final class ConnectionSetup {

    private ConnectionSetup() {
    }

    public static void prepare() {
        // An existing default handler is kept, so a second call, or one after another setup,
        // changes nothing.
        if (CookieHandler.getDefault() == null) {
            // A null store gives CookieManager its in-memory store, so cookies last only while the
            // process runs.
            CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
        }
    }
}
