package app.sync;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONObject;

import java.util.ArrayList;

import app.media.session.SessionHandler;
import mellelor.universal.activity.DetailsMovieActivity;
import mellelor.universal.activity.LauncherActivity;
import okhttp3.MultipartBody;
import settings.AccountSettings;
import utils.AppUtils;

/**
 * Reports to a SessionHandler (a DataListener): onStart before the task, onLoaded with the items
 * and whether the task succeeded after it.
 * With the details screen (SessionHandler 23) it POSTs the get_vod_info form to the panel and
 * hands on the reply's "info" and "movie_data" objects, in that order.
 * With the launcher (SessionHandler 27) it has no request of its own: it reports at once, and the
 * handler goes on to the licence check.
 */
public final class VodInfoTask extends AsyncTask<String, String, String> {

    public final Activity activity;
    public final SessionHandler handler;
    public final MultipartBody params;
    public final String serverUrl;
    public final ArrayList items = new ArrayList();

    public VodInfoTask(LauncherActivity activity, SessionHandler handler) {
        this.activity = activity;
        this.handler = handler;
        this.params = null;
        this.serverUrl = null;
    }

    public VodInfoTask(DetailsMovieActivity activity, SessionHandler handler, MultipartBody params) {
        this.activity = activity;
        this.handler = handler;
        this.params = params;
        // The server address is read when the task is built, not when it runs.
        this.serverUrl = new AccountSettings(activity).getServerUrl();
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        handler.onStart();
    }

    @Override
    public final String doInBackground(String... strings) {
        // The launcher form sends nothing and always succeeds with an empty list.
        if (params == null) {
            return "1";
        }
        try {
            // A panel without the movie answers with an empty array, and a reply without either
            // object fails here too; both count as a failed load.
            JSONObject reply = new JSONObject(AppUtils.fetch(serverUrl, params));
            // Fixed order: index 0 is "info" and index 1 is "movie_data". If the second lookup
            // fails, the catch empties the list again.
            items.add(reply.getJSONObject("info"));
            items.add(reply.getJSONObject("movie_data"));
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            items.clear();
            return "0";
        }
    }

    @Override
    public final void onPostExecute(String result) {
        super.onPostExecute(result);
        // Success is "1" from doInBackground; an exception gives "0" and an empty list.
        handler.onLoaded(items, "1".equals(result));
    }
}
