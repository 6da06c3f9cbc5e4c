package app.sync;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiLoginCallback;
import okhttp3.MultipartBody;
import utils.AppUtils;

/**
 * Signs in to the panel: POSTs the username/password form to url and hands the reply's user_info
 * and server_info to the callback, in the order settings.AccountSettings.saveLogin takes them,
 * after the status: "1" for an active account the panel accepted (auth 1, status "Active"),
 * "0" for a refusal, an inactive account or a failed request.
 */
public final class ListFetchTask extends AsyncTask<String, String, String> {

    /**
     * Any callback's onStart runs before the request, on the UI thread.
     */
    public final ApiLoginCallback callback;
    public final String url;
    public final MultipartBody params;

    // user_info
    public String username = "";
    /**
     * Every field starts empty or 0, so a refusal or failure still hands the callback non-null
     * values; fields parsed before an exception keep what they got.
     */
    public String password = "";
    public String message = "";
    public int auth = 0;
    public String status = "";
    public String expDate = "";
    public String isTrial = "";
    public String activeCons = "";
    public String createdAt = "";
    public String maxConnections = "";
    public String allowedFormats = "";
    // server_info
    public boolean isXui = false;
    public String version = "";
    public int revision = 0;
    public String serverUrl = "";
    public String port = "";
    public String httpsPort = "";
    public String serverProtocol = "";
    public String rtmpPort = "";
    public int timestampNow = 0;
    public String timeNow = "";
    public String timezone = "";

    public ListFetchTask(ApiLoginCallback callback, String url, MultipartBody params) {
        this.callback = callback;
        this.url = url;
        this.params = params;
    }

    @Override
    public final void onPreExecute() {
        callback.onStart();
        super.onPreExecute();
    }

    @Override
    public final String doInBackground(String... strings) {
        try {
            // A reply without user_info, or with a non-numeric auth, throws and ends as "0".
            JSONObject reply = new JSONObject(AppUtils.fetch(url, params));
            JSONObject user = reply.getJSONObject("user_info");
            auth = user.getInt("auth");
            // A refusal returns before any other field is read, so auth is the only value filled
            // in.
            if (auth != 1) {
                return "0";
            }
            username = user.optString("username");
            password = user.optString("password");
            message = user.optString("message");
            status = user.optString("status");
            expDate = user.optString("exp_date");
            isTrial = user.optString("is_trial");
            activeCons = user.optString("active_cons");
            createdAt = user.optString("created_at");
            maxConnections = user.optString("max_connections");
            // The formats go on as one text ("m3u8,ts"); the caller looks for "m3u8" in it.
            JSONArray formats = user.optJSONArray("allowed_output_formats");
            if (formats != null) {
                StringBuilder joined = new StringBuilder();
                for (int i = 0; i < formats.length(); i++) {
                    if (i > 0) {
                        joined.append(",");
                    }
                    joined.append(formats.getString(i));
                }
                allowedFormats = joined.toString();
            }
            // server_info is required: without it the result is "0" even though the user fields
            // are already set.
            JSONObject server = reply.getJSONObject("server_info");
            isXui = server.optBoolean("xui", false);
            version = server.optString("version");
            revision = server.optInt("revision", 0);
            serverUrl = server.optString("url");
            port = server.optString("port");
            httpsPort = server.optString("https_port");
            serverProtocol = server.optString("server_protocol");
            rtmpPort = server.optString("rtmp_port");
            timestampNow = server.optInt("timestamp_now", 0);
            timeNow = server.optString("time_now");
            timezone = server.optString("timezone");
            // The comparison is case-sensitive: only exactly "Active" gives "1"; any other status,
            // with auth 1, gives "0".
            return "Active".equals(status) ? "1" : "0";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    public final void onPostExecute(String result) {
        // The arguments follow onLoginSuccess's parameter order; many are Strings, so swapping two
        // still compiles but hands values to the wrong place.
        callback.onLoginSuccess(result, username, password, message, auth, status, expDate, isTrial,
                activeCons, createdAt, maxConnections, allowedFormats, isXui, version, revision,
                serverUrl, port, httpsPort, serverProtocol, rtmpPort, timestampNow, timeNow, timezone);
        super.onPostExecute(result);
    }
}
