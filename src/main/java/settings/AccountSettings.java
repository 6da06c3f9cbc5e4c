package settings;

import android.content.Context;
import android.content.SharedPreferences;

import prefs.AppPrefs;

/**
 * The signed-in account and the app's preferences, kept in the "streambox_sph" file that the
 * screens also open by name (login_type, first_open, autologin, is_xui, live_limit, ...).
 * preferences is the file and editor its one editor; callers read and write other keys through
 * them directly.
 */
public final class AccountSettings {

    /**
     * The one editor is shared by every caller, so pending writes from several callers go out
     * together with whichever apply runs next.
     */
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;
    /** Encodes the adult password before it is stored under "adult_password". */
    public final AppPrefs appPrefs;

    public AccountSettings(Context context) {
        this.preferences = context.getSharedPreferences("streambox_sph", Context.MODE_PRIVATE);
        this.editor = this.preferences.edit();
        this.appPrefs = new AppPrefs(context);
    }

    /**
     * Stores the account a panel sign-in returned: the user part (username to max_connections)
     * and the server part (xui to timezone), in the order the sign-in callback passes them.
     * The server address built from protocol, host and port ends with "/", because it is both
     * the API endpoint and the prefix of the stream paths.
     */
    public void saveLogin(String username, String password, String message, int auth, String status,
                          String expDate, String isTrial, String activeCons, String createdAt,
                          String maxConnections, boolean isXui, String version, int revision,
                          String url, String port, String httpsPort, String serverProtocol,
                          String rtmpPort, int timestampNow, String timeNow, String timezone) {
        // The port follows the protocol: exactly "https" takes httpsPort, any other value takes
        // port.
        String serverPort = "https".equals(serverProtocol) ? httpsPort : port;
        editor.putString("username", username);
        editor.putString("password", password);
        editor.putString("message", message);
        editor.putInt("auth", auth);
        editor.putString("status", status);
        editor.putString("exp_date", expDate);
        editor.putString("is_trial", isTrial);
        editor.putString("active_cons", activeCons);
        editor.putString("created_at", createdAt);
        editor.putString("max_connections", maxConnections);
        editor.putBoolean("is_xui", isXui);
        editor.putString("version", version);
        editor.putInt("revision", revision);
        editor.putString("url", url);
        editor.putString("port", port);
        editor.putString("https_port", httpsPort);
        editor.putString("server_protocol", serverProtocol);
        editor.putString("rtmp_port", rtmpPort);
        editor.putInt("timestamp_now", timestampNow);
        editor.putString("time_now", timeNow);
        editor.putString("timezone", timezone);
        editor.putString("server_url", serverProtocol + "://" + url + ":" + serverPort + "/");
        editor.apply();
    }

    public String getServerUrl() {
        // "" until saveLogin has run.
        return preferences.getString("server_url", "");
    }

    public String getUsername() {
        return preferences.getString("username", "");
    }

    public void setUserName(String username) {
        editor.putString("username", username);
        editor.apply();
    }

    public String getPassword() {
        return preferences.getString("password", "");
    }

    /**
     * The way the user entered the app: "one_ui" or "stream" (panel sign-in), "playlist",
     * "single_stream", "videos", or "none" before any choice.
     */
    public String getLoginType() {
        return preferences.getString("login_type", "none");
    }

    public void setLoginType(String loginType) {
        editor.putString("login_type", loginType);
        editor.apply();
    }

    /**
     * The adult password as stored, in the encoded form of appPrefs.encode; "" while none is set.
     * A typed password is checked by encoding it and comparing the two.
     */
    public String getAdultPassword() {
        return preferences.getString("adult_password", "");
    }

    /**
     * Boxed, but never null: a missing key reads as false.
     */
    public Boolean isLoggedIn() {
        return preferences.getBoolean("islogged", false);
    }

    /**
     * Signs out: the account is no longer logged in, and no section counts as loaded any more,
     * since sign-out also drops the cached lists.
     */
    public void clearSession() {
        // Only the login flag and the section dates go; username, password and the server fields
        // stay stored.
        editor.putBoolean("islogged", false);
        // With the key removed, getDate returns "", the same as a section that was never loaded.
        editor.remove("date_tv");
        editor.remove("date_movies");
        editor.remove("date_series");
        editor.apply();
    }

    /**
     * The time of the last successful load of a section (date_tv, date_movies, date_series), in
     * Unix seconds like exp_date; "" when the section was never loaded or its last load failed.
     */
    public String getDate(String key) {
        return preferences.getString(key, "");
    }

    public void markLoaded(String key) {
        // Millis divided by 1000, e.g. 1700000000123 ms is stored as "1700000000".
        editor.putString(key, String.valueOf(System.currentTimeMillis() / 1000L));
        editor.apply();
    }

    public void clearDate(String key) {
        // Stores "" instead of removing the key; getDate reads both the same way.
        editor.putString(key, "");
        editor.apply();
    }

    /**
     * The stream format index: 0 the default, 1 for .ts, 2 for .m3u8. The live player reads it
     * as live_format and uses .ts only for 1.
     */
    public void setStreamFormat(int format) {
        editor.putInt("live_format", format);
        editor.apply();
    }

    public Boolean getTimeFormat() {
        return preferences.getBoolean("time_format", true);
    }

    public String getUserAgent() {
        return preferences.getString("agent_name", "");
    }

    public String getLabel() {
        return preferences.getString("link_compartilhar", "");
    }

    public boolean isDownloadEnabled() {
        // Download, radio and the home shimmer default to on and ads to off when the key was never
        // written.
        return preferences.getBoolean("ui_download", true);
    }

    public Boolean isRadioEnabled() {
        return preferences.getBoolean("is_radio", true);
    }

    public Boolean isAdsEnabled() {
        return preferences.getBoolean("is_ads", false);
    }

    /** The home screens show the loading shimmer of a loaded section only while this is on. */
    public Boolean isHomeShimmerEnabled() {
        return preferences.getBoolean("shimmer_home", true);
    }
}
