/*
 * Runs one of seven background jobs on Android's AsyncTask, chosen by the mode number that each
 * constructor sets. Each constructor stores its inputs in the four untyped fields target, host,
 * message and extra, and what they hold depends on the mode. Every lifecycle method casts them
 * back by mode: onPreExecute shows a progress state, doInBackground does the network or disk work
 * and returns a status string, and onPostExecute applies the result on the UI thread. The jobs are
 * a license check at launch, a series search, a timed refresh of cached series, movie and live
 * lists, loading current and catch-up EPG listings, an app info request, and saving a download's
 * icon before inserting its database row.
 */
package app.task;

import app.task2.ApiClient;

import app.listener.ActivityCallback;

import app.listeners.LoadTask;
import app.listeners.SearchResultsCallback;
import okhttp3.Request;
import app.listeners.SignInHolder;

import com.google.gson.JsonObject;
import com.google.gson.GsonBuilder;
import com.google.gson.Gson;

import model.DownloadItem;
import models.EpgModel;
import models.FavoriteSeries;
import model.SeriesInfoModel;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import mellelor.universal.R;
import mellelor.universal.activity.DownloadService;
import mellelor.universal.activity.LauncherActivity;
import mellelor.universal.activity.SearchActivity;
import mellelor.universal.activity.catchup.CatchUpEpgActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import callback.ActionCallback;
import data.StreamCallback;

import app.dialogs.ShareDialog;

import settings.AccountSettings;

import utils.AppUtils;
import config.AppConstants;
import prefs.AppPrefs;
import database.Database;
import callbacks.ErrorListener;
import scanner.handler.RunnableTask;

/**
 * The raw AsyncTask type is used, so params and results are plain Objects. Every doInBackground
 * branch returns a String, and onPostExecute casts the result back to String.
 */
public final class MultiTask extends AsyncTask {

    /**
     * Mode 0 is the launch license check. host is the activity whose preferences and strings are
     * read in the background, and target is the activity whose progress bar and messages are
     * updated. extra starts as "0", so the UI reports a rejection unless the background step
     * replaces it, for example when the server's array comes back empty.
     */
    public MultiTask(LauncherActivity host, LauncherActivity target) {
        super();
        mode = 0;
        this.message = "";
        this.extra = "0";
        this.target = target;
        this.host = host;
    }

    /**
     * Mode 6 has no case of its own and runs the default branch. It saves the icon at the item's
     * icon URL as a JPEG named by tempName, then inserts the item into download_movie.
     */
    public MultiTask(StreamCallback streamCallback, DownloadItem downloadItem, String tempName) {
        super();
        mode = 6;
        this.target = streamCallback;
        // host keeps the DownloadItem and extra the temp file name. onPostExecute reads both back
        // to fill in the icon path and the temp_name column of the inserted row.
        this.host = downloadItem;
        this.extra = tempName;
    }

    /**
     * Mode 3. message holds the listener, target holds the request parameters, host holds the
     * settings that supply the server URL, and extra collects the parsed EpgModel objects.
     */
    public MultiTask(BaseActivity activity, ErrorListener errorListener, MultipartBody requestParams) {
        super();
        mode = 3;
        // The list starts empty and stays empty when the response has no epg_listings key or
        // parsing fails early. onEpgLoaded receives it in either case.
        this.extra = new ArrayList<>();
        this.message = errorListener;
        this.target = requestParams;
        this.host = new AccountSettings(activity);
    }

    /**
     * Mode 2 is the timed refresh of cached content lists. extra holds the callback whose target
     * activity gets the progress bar and the next screen. message holds the account settings that
     * give the server URL, credentials and refresh options. host is the ActionCallback whose prefs
     * and editor keep the update stamp and the cached JSON.
     */
    public MultiTask(LauncherActivity activity, ActivityCallback callback) {
        super();
        mode = 2;
        this.extra = callback;
        target = new ApiClient(activity, 15);
        message = new AccountSettings(activity);
        host = new ActionCallback(activity, 24);
    }

    /**
     * Mode 5 is the app info request. target is the holder whose ShareDialog shows loading and
     * toasts, and host is the form body that is posted. message and extra start as "0" and "", and
     * doInBackground overwrites them with the server's success flag and text.
     */
    public MultiTask(SignInHolder target, MultipartBody host) {
        super();
        mode = 5;
        message = "0";
        extra = "";
        this.target = target;
        this.host = host;
    }

    /**
     * Mode 4 loads catch-up listings for CatchUpEpgActivity. It has the same layout as mode 3,
     * except that message is the ActivityCallback whose target is the activity, and extra collects
     * SeriesInfoModel entries.
     */
    public MultiTask(CatchUpEpgActivity activity, ActivityCallback callback, MultipartBody params) {
        super();
        mode = 4;
        extra = new ArrayList<>();
        message = callback;
        target = params;
        host = new AccountSettings(activity);
    }

    /**
     * Mode 1 is a series search. message is the query text, host is the ActionCallback that runs
     * the search, target receives onStart and onResultLoaded, and extra collects at most 20
     * results.
     */
    public MultiTask(SearchActivity activity, String message, SearchResultsCallback callback) {
        super();
        mode = 1;
        extra = new ArrayList<>();
        target = callback;
        this.message = message;
        host = new ActionCallback(activity, 24);
    }

    /**
     * Posts the form in target to the server URL from host and turns each epg_listings entry into
     * an EpgModel built from title, start_timestamp and stop_timestamp. start and end are read but
     * not kept; getString still throws when either key is missing, which ends the loop. Any
     * exception returns "0" but keeps the entries already added to extra, and onPostExecute hands
     * extra to the listener whatever the result.
     */
    private Object parseEpgListings(Object[] params) {
        try {
            String data = AppUtils.fetch(((AccountSettings)host).getServerUrl(), (MultipartBody)target);
            JSONObject jsonRoot = new JSONObject(data);

            if (jsonRoot.has("epg_listings")) {
                JSONArray epgArray = jsonRoot.getJSONArray("epg_listings");
                for (int i = 0; i < epgArray.length(); i++) {
                    JSONObject obj = epgArray.getJSONObject(i);
                    obj.getString("start");
                    obj.getString("end");
                    String title = obj.getString("title");
                    String startTs = obj.getString("start_timestamp");
                    String endTs = obj.getString("stop_timestamp");
                    EpgModel epg = new EpgModel(title, startTs, endTs);
                    ((ArrayList) extra).add(epg);
                }
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * Sends the same request as parseEpgListings but keeps only entries whose has_archive is 1,
     * each as a SeriesInfoModel of start, end, title, both timestamps and the has_archive value.
     * id, description and now_playing are read but not kept, so an entry missing any of them
     * throws and returns "0". For example, three entries with has_archive 1, 0 and 1 leave two
     * items in extra.
     */
    private Object parseCatchUpListings(Object[] params) {
        try {
            String data = AppUtils.fetch(((AccountSettings)host).getServerUrl(), (MultipartBody)target);
            JSONObject jsonRoot = new JSONObject(data);

            if (jsonRoot.has("epg_listings")) {
                JSONArray epgArray = jsonRoot.getJSONArray("epg_listings");
                for (int i = 0; i < epgArray.length(); i++) {
                    JSONObject obj = epgArray.getJSONObject(i);
                    obj.getString("id");
                    String start = obj.getString("start");
                    String end = obj.getString("end");
                    String title = obj.getString("title");
                    obj.getString("description");
                    String startTs = obj.getString("start_timestamp");
                    String endTs = obj.getString("stop_timestamp");
                    obj.getInt("now_playing");
                    int hasArchive = obj.getInt("has_archive");

                    // Only entries with an archive can be played back
                    if (obj.getInt("has_archive") == 1) {
                        SeriesInfoModel catchup = new SeriesInfoModel(start, end, title, startTs, endTs, hasArchive);
                        ((ArrayList) extra).add(catchup);
                    }
                }
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * Posts the form held in host to the URL in the universal.panel.url system property, or to the
     * built-in default when the property is unset, and reads an array under a fixed key. Each
     * element overwrites message with success and extra with MSG, so with several elements only
     * the last one counts. A missing key or bad JSON returns "0" and leaves the constructor's "0"
     * and "" in place.
     */
    private Object fetchAppInfo(Object[] params) {
        try {
            String data = AppUtils.fetch(System.getProperty("universal.panel.url", "https://panel.customer.example/api.php"), (MultipartBody)host);
            JSONObject jsonRoot = new JSONObject(data);
            JSONArray apiArray = jsonRoot.getJSONArray("NEMOSOFTS_APP");

            for (int i = 0; i < apiArray.length(); i++) {
                JSONObject obj = apiArray.getJSONObject(i);
                message = obj.getString("success");
                extra = obj.getString("MSG");
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * Set once by the constructor and used by all three lifecycle methods to pick matching
     * branches.
     */
    public final int mode;
    public final Object target;
    public final Object host;
    /**
     * message and extra are not final because the background step writes its results into them for
     * onPostExecute to read. In the mode 3 and 4 constructors, message holds a listener or
     * callback instead of text.
     */
    public Object message;
    public Object extra;

    /**
     * Runs on a worker thread. It returns "1" for success and "0" for failure, and mode 2 can also
     * return "2" when no refresh was due.
     */
    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.mode) {
            case 0: {
                // In this mode the preferences come from host, while all UI work in onPostExecute
                // uses target.
                LauncherActivity activity = ((LauncherActivity)this.host);
                try {
                    //세팅 가져오기
                    SharedPreferences pref = activity.getSharedPreferences(activity.getString(R.string.SHARED_PREF), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    // The flag read here defaults to true, so the first launch always asks the
                    // server. A successful check stores false, and later launches take the else
                    // branch, which asks again only when the stored key and the saved API id
                    // disagree.
                    if (Boolean.TRUE.equals(pref.getBoolean("EDYMDWUL6M6PV6HTRLPPBQTUQ", true))) {
                        GsonBuilder builder = new GsonBuilder();
                        builder.disableHtmlEscaping();
                        JsonObject json = (JsonObject) new Gson().toJsonTree(builder.create());
                        // The request carries api_request and the key stored under the PACKAGE
                        // preference as key_request. The whole JSON text is then Base64-encoded
                        // into the single form field data.
                        json.addProperty("api_request", "android_app");
                        json.addProperty("key_request", pref.getString(activity.getString(R.string.PACKAGE), ""));

                        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                        // Connect waits at most 5 s, read 10 s and write 30 s. A timeout throws,
                        // and the outer catch turns it into "0", so the launcher shows its
                        // connection failure strings.
                        clientBuilder.connectTimeout(5L, TimeUnit.SECONDS);
                        clientBuilder.readTimeout(10L, TimeUnit.SECONDS);
                        clientBuilder.writeTimeout(30L, TimeUnit.SECONDS);
                        clientBuilder.cache(null);
                        OkHttpClient client = clientBuilder.build();
                        Request.Builder requestBuilder = new Request.Builder();
                        // The universal.vendor.url system property overrides the built-in
                        // endpoint.
                        requestBuilder.url(System.getProperty("universal.vendor.url", "https://api.vendor.example/android/v1/api.php"));
                        MultipartBody.Builder formBuilder = new MultipartBody.Builder();
                        formBuilder.setType(MultipartBody.FORM);
                        // Base64.DEFAULT breaks the output into lines, and those line breaks are
                        // sent inside the data field as they are.
                        formBuilder.addFormDataPart("data", new String(Base64.encode(json.toString().getBytes(), Base64.DEFAULT)));
                        requestBuilder.method("POST", formBuilder.build());
                        Request request = requestBuilder.build();

                        // execute() blocks this worker thread until the response arrives. The body
                        // can be null, which is handled on the next line.
                        ResponseBody response = client.newCall(request).execute().body();

                        // A null or empty body returns "0", the same outcome as a network failure.
                        String responseData = response != null ? response.string() : "";
                        if (!responseData.isEmpty()) {
                            JSONObject mainJson = new JSONObject(responseData);
                            // getJSONArray throws when API_NAME is absent, and the outer catch
                            // then returns "0".
                            JSONArray jsonArray = mainJson.getJSONArray("API_NAME");

                            // Each element overwrites extra and message, so the last element
                            // decides what onPostExecute shows.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                this.extra = jsonObject.getString("success");
                                this.message = jsonObject.getString("MSG");

                                // Check if success is "1"
                                if (((String)this.extra).equals("1")) {
                                    String productId = jsonObject.getString("PRODUCT_ID");
                                    String applicationId = jsonObject.getString("APPLICATION_ID");
                                    String apiId = jsonObject.getString("API_ID");
                                    jsonObject.getString("API_KEY");
                                    jsonObject.getString("API_TYPE");
                                    String licenseType = jsonObject.getString("LICENSE_TYPE");

                                    // This is an exact, case-sensitive match, so any other
                                    // LICENSE_TYPE value stores false.
                                    boolean isExtendedLicense = licenseType.equals("Extended License");
                                    // The server's ids are compared with locally stored values
                                    // whose keys come from string resources. The defaults apply
                                    // when nothing has been stored under those keys.
                                    String productIdLocal = pref.getString(activity.getString(2131951757), "00000000");
                                    String applicationIdLocal = pref.getString(activity.getString(2131951755), "com.vendor");

                                    // The product id is checked before the application id, so when
                                    // both differ the user sees the purchase-code message.
                                    if (!productIdLocal.equals(productId)) {
                                        this.extra = "0";
                                        this.message = activity.getString(R.string.info_purchase_code);
                                    } else if (!applicationIdLocal.equals(applicationId)) {
                                        this.extra = "0";
                                        this.message = activity.getString(R.string.info_wrong_package_name);
                                    } else {
                                        // Ids match: store the flags and the returned license data
                                        editor.putBoolean("EDYMDWUL6M6PV6HTRLPPBQTUQ", false);
                                        // All flags, the license type and the three ids are
                                        // written in one editor batch and committed by the single
                                        // apply() below.
                                        editor.putBoolean("YMTB43YPZ1OIUCVS06RY", true);
                                        editor.putBoolean("EG3J9WGZ3GWP96XT07MT", true);
                                        editor.putBoolean("8CX5RSIA755BWSKOJYA0", true);
                                        editor.putBoolean("IJV8XQQFR8NVH6UBNREQ", true);
                                        editor.putBoolean("BIMCQPWABGZFKE03H16A", true);
                                        editor.putBoolean("38V10MG0G9QBA0I9HC3M", true);
                                        editor.putBoolean("04XG1MDGSVU14EW3JZW8", true);
                                        editor.putBoolean(activity.getString(R.string.LICENSE_TYPE), isExtendedLicense);
                                        editor.putString(activity.getString(2131952180), productId);
                                        editor.putString(activity.getString(2131952178), applicationId);
                                        editor.putString(activity.getString(R.string.API_ID), apiId);
                                        editor.apply();
                                    }
                                }
                            }
                        } else {
                            return "0";
                        }
                    }
                    else {
                        // API ID 비교
                        boolean isNeedToCheckActiveBuyerCode;
                        // On later launches a recheck is needed when the stored key or the saved
                        // API id is empty or when they differ. Any error while reading them also
                        // forces a recheck.
                        try {
                            SharedPreferences checkPref = activity.getSharedPreferences(activity.getString(R.string.SHARED_PREF), Context.MODE_PRIVATE);
                            String currentApiKey = checkPref.getString(activity.getString(R.string.PACKAGE), "");
                            String savedApiId = checkPref.getString(activity.getString(R.string.API_ID), "");
                            // For example, a key of "abc" with a saved API id of "abc" skips the
                            // request, while "abc" with "" asks the server again.
                            isNeedToCheckActiveBuyerCode = currentApiKey.isEmpty() || savedApiId.isEmpty() || !currentApiKey.equals(savedApiId);
                        } catch (Exception e) {
                            e.printStackTrace();
                            isNeedToCheckActiveBuyerCode = true;
                        }
                        // 키가 안 맞으면 재확인 ㄱ
                        if(Boolean.TRUE.equals(isNeedToCheckActiveBuyerCode)) {
                            // The request and the response handling match the first-launch branch
                            // above step for step, so a change to one needs the same change in the
                            // other.
                            GsonBuilder builder = new GsonBuilder();
                            builder.disableHtmlEscaping();
                            JsonObject json = (JsonObject) new Gson().toJsonTree(builder.create());
                            json.addProperty("api_request", "android_app");
                            json.addProperty("key_request", pref.getString(activity.getString(R.string.PACKAGE), ""));

                            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                            clientBuilder.connectTimeout(5L, TimeUnit.SECONDS);
                            clientBuilder.readTimeout(10L, TimeUnit.SECONDS);
                            clientBuilder.writeTimeout(30L, TimeUnit.SECONDS);
                            clientBuilder.cache(null);
                            OkHttpClient client = clientBuilder.build();
                            Request.Builder requestBuilder = new Request.Builder();
                            requestBuilder.url(System.getProperty("universal.vendor.url", "https://api.vendor.example/android/v1/api.php"));
                            MultipartBody.Builder formBuilder = new MultipartBody.Builder();
                            formBuilder.setType(MultipartBody.FORM);
                            formBuilder.addFormDataPart("data", new String(Base64.encode(json.toString().getBytes(), Base64.DEFAULT)));
                            requestBuilder.method("POST", formBuilder.build());
                            Request request = requestBuilder.build();

                            ResponseBody response = client.newCall(request).execute().body();

                            String responseData = response != null ? response.string() : "";
                            if (!responseData.isEmpty()) {
                                JSONObject mainJson = new JSONObject(responseData);
                                JSONArray jsonArray = mainJson.getJSONArray("API_NAME");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    this.extra = jsonObject.getString("success");
                                    this.message = jsonObject.getString("MSG");

                                    // Check if success is "1"
                                    if (((String)this.extra).equals("1")) {
                                        String productId = jsonObject.getString("PRODUCT_ID");
                                        String applicationId = jsonObject.getString("APPLICATION_ID");
                                        String apiId = jsonObject.getString("API_ID");
                                        jsonObject.getString("API_KEY");
                                        jsonObject.getString("API_TYPE");
                                        String licenseType = jsonObject.getString("LICENSE_TYPE");

                                        boolean isExtendedLicense = licenseType.equals("Extended License");
                                        String productIdLocal = pref.getString(activity.getString(2131951757), "00000000");
                                        String applicationIdLocal = pref.getString(activity.getString(2131951755), "com.vendor");

                                        if (!productIdLocal.equals(productId)) {
                                            this.extra = "0";
                                            this.message = activity.getString(R.string.info_purchase_code);
                                        } else if (!applicationIdLocal.equals(applicationId)) {
                                            this.extra = "0";
                                            this.message = activity.getString(R.string.info_wrong_package_name);
                                        } else {
                                            editor.putBoolean("EDYMDWUL6M6PV6HTRLPPBQTUQ", false);
                                            editor.putBoolean("YMTB43YPZ1OIUCVS06RY", true);
                                            editor.putBoolean("EG3J9WGZ3GWP96XT07MT", true);
                                            editor.putBoolean("8CX5RSIA755BWSKOJYA0", true);
                                            editor.putBoolean("IJV8XQQFR8NVH6UBNREQ", true);
                                            editor.putBoolean("BIMCQPWABGZFKE03H16A", true);
                                            editor.putBoolean("38V10MG0G9QBA0I9HC3M", true);
                                            editor.putBoolean("04XG1MDGSVU14EW3JZW8", true);
                                            editor.putBoolean(activity.getString(R.string.LICENSE_TYPE), isExtendedLicense);
                                            editor.putString(activity.getString(2131952180), productId);
                                            editor.putString(activity.getString(2131952178), applicationId);
                                            editor.putString(activity.getString(R.string.API_ID), apiId);
                                            editor.apply();
                                        }
                                    }
                                }
                            } else {
                                return "0";
                            }
                        }
                        else{this.extra = "1";}
                    }
                    // Reached whenever nothing threw, including when the server rejected the ids
                    // or no recheck was needed, in which case extra was set to "1". The outcome
                    // shown to the user is carried in extra, not in this result.
                    return "1";
                } catch (Exception e) {
                    // Any exception here, such as a timeout or a JSON error, gives "0" without
                    // logging.
                    return "0";
                }
            }
            // Keeps the last 20 items from searchSeries in reverse order. For 35 results, indices
            // 34 down to 15 are added to extra.
            case 1:try {
                ArrayList<FavoriteSeries> arrayFavorite = ((ActionCallback) this.host).searchSeries((String) this.message);
                // The copy is reversed, so the list returned by searchSeries keeps its order.
                ArrayList<FavoriteSeries> temp = new ArrayList<>(arrayFavorite);
                Collections.reverse(temp);
                // count is the smaller of the list size and 20. An empty result adds nothing and
                // still returns "1".
                int count = temp.size() > 20 ? 20 : temp.size();
                for (int i = 0; i < count; i++) {
                    ((ArrayList) this.extra).add(temp.get(i));
                }
                return "1";
            } catch (Exception e) {
                e.printStackTrace();
                return "0";
            }
            case 2: {
                ActionCallback actionCallback = (ActionCallback) this.host;
                AccountSettings settings = (AccountSettings) this.message;
                try {
                    // The update stamp and the cached lists live in the ActionCallback's
                    // preferences, while the refresh options come from the account settings' own
                    // preferences.
                    SharedPreferences prefs = actionCallback.prefs;
                    SharedPreferences.Editor editor = actionCallback.editor;
                    // First start: only remember the update time
                    if (prefs.getString("update_date", "").isEmpty()) {
                        Calendar calendar = Calendar.getInstance();
                        // This format must match the one parsed below. A stamp that fails to parse
                        // makes isUpdate false, so no refresh happens.
                        editor.putString("update_date", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(calendar.getTime()));
                        editor.apply();
                        // The first run only records the time and fetches nothing. Later runs
                        // measure against this stamp.
                        return "1";
                    }
                    String updateDate = prefs.getString("update_date", "");
                    SharedPreferences settingsPrefs = settings.preferences;
                    // The refresh interval is in hours and is 5 when add_data is unset.
                    int hours = settingsPrefs.getInt("add_data", 5);
                    // Refresh only when the last update is older than the configured hours
                    boolean isUpdate;
                    try {
                        if (!updateDate.isEmpty()) {
                            Date date = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(updateDate);
                            // Elapsed time is truncated to whole hours and must exceed the
                            // interval. With an interval of 5, a stamp 5 h 59 min old gives 5, so
                            // there is no refresh, while 6 h gives 6 and refreshes.
                            isUpdate = (int) ((new Date().getTime() - date.getTime()) / 1000L / 3600L) > hours;
                        } else {
                            isUpdate = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        isUpdate = false;
                    }
                    // The new stamp is saved before any fetch, so a failed fetch still waits a
                    // full interval before the next try.
                    if (Boolean.TRUE.equals(isUpdate)) {
                        Calendar calendar = Calendar.getInstance();
                        editor.putString("update_date", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(calendar.getTime()));
                        editor.apply();
                        try {
                            // Each list is refreshed inside its own try, so one failure doesn't
                            // skip the others. A list is fetched only when its auto-update option
                            // is on (true by default) and the settings hold a non-empty date for
                            // it.
                            String dateSeries = settings.getDate("date_series");
                            if (settingsPrefs.getBoolean("auto_update_series", true) && !dateSeries.isEmpty()) {
                                String jsonSeries = AppUtils.fetch(settings.getServerUrl(), ApiClient.buildActionForm("get_series", settings.getUsername(), settings.getPassword()));
                                if (!jsonSeries.isEmpty()) {
                                    JSONArray array = new JSONArray(jsonSeries);
                                    // The cache is replaced only when the new array is non-empty
                                    // and its length differs from the stored count. A list whose
                                    // content changed but whose length stayed the same keeps the
                                    // old JSON.
                                    if (array.length() != 0 && array.length() != prefs.getInt("series_size_all", 0)) {
                                        editor.putInt("series_size_all", array.length());
                                        editor.apply();
                                        editor.putString("json_series", jsonSeries);
                                        editor.apply();
                                        // Sets the static series flag in AppConstants to "1" after
                                        // the cache changes.
                                        AppConstants.refreshSeries = "1";
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            String dateMovies = settings.getDate("date_movies");
                            if (settingsPrefs.getBoolean("auto_update_movies", true) && !dateMovies.isEmpty()) {
                                // Movies follow the same rule as series, with their own size key,
                                // JSON key and refresh flag.
                                String jsonMovie = AppUtils.fetch(settings.getServerUrl(), ApiClient.buildActionForm("get_vod_streams", settings.getUsername(), settings.getPassword()));
                                if (!jsonMovie.isEmpty()) {
                                    JSONArray array = new JSONArray(jsonMovie);
                                    if (array.length() != 0 && array.length() != prefs.getInt("movie_size_all", 0)) {
                                        editor.putInt("movie_size_all", array.length());
                                        editor.apply();
                                        editor.putString("json_movie", jsonMovie);
                                        editor.apply();
                                        AppConstants.refreshMovies = "1";
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            String dateTv = settings.getDate("date_tv");
                            if (settingsPrefs.getBoolean("auto_update_live", true) && !dateTv.isEmpty()) {
                                // Live streams follow the same rule, with their own size key, JSON
                                // key and refresh flag.
                                String jsonLive = AppUtils.fetch(settings.getServerUrl(), ApiClient.buildActionForm("get_live_streams", settings.getUsername(), settings.getPassword()));
                                if (!jsonLive.isEmpty()) {
                                    JSONArray array = new JSONArray(jsonLive);
                                    if (array.length() != 0 && array.length() != prefs.getInt("live_size_all", 0)) {
                                        editor.putInt("live_size_all", array.length());
                                        editor.apply();
                                        editor.putString("json_live", jsonLive);
                                        editor.apply();
                                        AppConstants.refreshTv = "1";
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Returns "1" after a due refresh even if every fetch failed.
                        // onPostExecute doesn't read the result in this mode.
                        return "1";
                    }
                    // "2" means no refresh was due yet.
                    return "2";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "0";
                }
            }
            case 3:
                //Get Live now EPG
                return parseEpgListings(params);
            case 4:
                //Get CatchUp EPG
                return parseCatchUpListings(params);
            case 5:
                return fetchAppInfo(params);
            // Only mode 6 reaches this branch among the constructors. It downloads the item's
            // icon, re-encodes it as JPEG and writes it under the app's external files directory.
            default: {
                String iconUrl = ((DownloadItem) this.host).icon;
                String tempName = (String) this.extra;
                StreamCallback streamCallback = (StreamCallback) this.target;
                // "0" means no file was saved. It stays that way when any IOException occurs
                // anywhere below.
                String savedPath = "0";
                try {
                    String name;
                    // An empty icon URL is replaced by the text "null", which new URL rejects with
                    // an IOException, so no download is tried.
                    if (iconUrl == null || !iconUrl.equals("")) {
                        name = iconUrl;
                    } else {
                        name = "null";
                    }
                    InputStream input;
                    URL url = new URL(name);
                    if (name.contains("https://")) {
                        HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
                        connection.setDoInput(true);
                        connection.connect();
                        input = connection.getInputStream();
                    } else {
                        HttpURLConnection connection2 = (HttpURLConnection) url.openConnection();
                        connection2.setDoInput(true);
                        connection2.connect();
                        input = connection2.getInputStream();
                    }
                    // decodeStream returns null for data it can't read as an image. Turning that
                    // into an IOException sends it to the same catch and leaves savedPath at "0".
                    Bitmap image = BitmapFactory.decodeStream(input);
                    input.close();
                    if (image == null) {
                        throw new IOException("Cannot decode image");
                    }
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // The image is re-encoded as JPEG at quality 80 whatever the source format,
                    // which matches the .jpg file name below.
                    image.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                    String filesDir = ((DownloadService) streamCallback.service).getExternalFilesDir("").getAbsolutePath();
                    String path = filesDir + File.separator + "/tempim/";
                    // The tempim folder and any missing parents are created on first use.
                    File fileOrDirectory = new File(path);
                    if (!fileOrDirectory.exists()) {
                        fileOrDirectory.mkdirs();
                    }
                    // A later icon with the same tempName overwrites this file, because
                    // createNewFile leaves an existing file in place and FileOutputStream
                    // truncates it.
                    File file = new File(fileOrDirectory, tempName + ".jpg");
                    file.createNewFile();
                    FileOutputStream fos = new FileOutputStream(file);
                    fos.write(stream.toByteArray());
                    fos.close();
                    savedPath = file.getAbsolutePath();
                } catch (IOException ignored) { }
                // message carries the absolute path, or "0", to onPostExecute.
                this.message = savedPath;
                return savedPath.equals("0") ? "0" : "1";
            }
        }
    }

    /**
     * Runs on the UI thread with the status string from doInBackground and finishes each mode's UI
     * or database step.
     */
    @Override
    public final void onPostExecute(Object obj) {
        String result = (String) obj;
        switch (this.mode) {
            case 0: {
                LauncherActivity activity = (LauncherActivity) this.target;
                if (result.equals("1")) {
                    // After a "1" result, extra holds the server's success value, "1" from the
                    // no-recheck path, or "0" after an id mismatch or an empty array. Any value
                    // other than "0" moves on to the next screen.
                    if (!((String) this.extra).equals("0")) {
                        activity.progressBar.setVisibility(View.GONE);
                        activity.routeNext();
                    } else {
                        String message = (String) this.message;
                        activity.progressBar.setVisibility(View.GONE);
                        activity.showMessage(activity.getString(2131951797), message);
                    }
                } else {
                    // A "0" result, from a network failure, an empty body or bad JSON, shows a
                    // fixed pair of strings instead of the server text.
                    activity.progressBar.setVisibility(View.GONE);
                    activity.showMessage(activity.getString(2131951795), activity.getString(2131951796));
                }
                super.onPostExecute(result);
                return;
            }
            // The callback gets the status and the list, which may be empty or, after a failure,
            // only partly filled.
            case 1:
                ((SearchResultsCallback) this.target).onResultLoaded(result, (ArrayList) this.extra);
                super.onPostExecute(result);
                return;
            case 2: {
                ActivityCallback callback = (ActivityCallback)this.extra;
                LauncherActivity activity = (LauncherActivity)callback.target;
                // Returns early so that no view of a closing launcher is touched.
                if(activity.isFinishing()) {
                    super.onPostExecute(result);
                    return;
                }

                activity.progressBar.setVisibility(View.GONE);

                // A logged-in user continues after splashDelayMs through a RunnableTask posted
                // with a Handler created on this UI thread. Anyone else gets the menu right away.
                if (Boolean.TRUE.equals(activity.settings.isLoggedIn())) {
                    activity.pausePlayer();
                    new Handler().postDelayed(new RunnableTask(19, callback), activity.splashDelayMs);
                } else {
                    AppUtils.openMenu(activity);
                }

                super.onPostExecute(result);
                return;
            }
            case 3:
                ((ErrorListener) this.message).onEpgLoaded((ArrayList) this.extra);
                super.onPostExecute(result);
                return;
            case 4: {
                ArrayList list = (ArrayList) this.extra;
                CatchUpEpgActivity activity = (CatchUpEpgActivity) ((ActivityCallback) this.message).target;
                // While the activity is alive, the progress dialog is dismissed and the new list
                // replaces the activity's entries before a LoadTask is started. An empty list
                // shows the empty state instead, so a failed request looks the same as having no
                // archived entries.
                if (!activity.isFinishing()) {
                    activity.progressDialog.dismiss();
                    if (!list.isEmpty()) {
                        if (!activity.arrayList.isEmpty()) {
                            activity.arrayList.clear();
                        }
                        activity.arrayList.addAll(list);
                        new LoadTask(5, activity).execute(new String[0]);
                    } else {
                        activity.setEmpty();
                    }
                }
                super.onPostExecute(result);
                return;
            }
            case 5: {
                String success = (String) this.message;
                String message = (String) this.extra;
                SignInHolder holder = (SignInHolder) this.target;
                ShareDialog dialog = (ShareDialog) holder.target;
                // A server reply shows MSG as a toast only when success is "1", and other success
                // values show nothing. A failed request shows a fixed string. onComplete runs in
                // every case.
                if (result.equals("1")) {
                    if (success.equals("1")) {
                        Toast.makeText(dialog.activity, message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Context context = dialog.activity;
                    Toast.makeText(context, context.getString(2131951796), Toast.LENGTH_SHORT).show();
                }
                dialog.onComplete();
                super.onPostExecute(result);
                return;
            }
            // Here super runs first. On failure the icon is stored as the text "null", so the
            // download row is still inserted without a saved image.
            default: {
                super.onPostExecute(result);
                if (!result.equals("1")) {
                    this.message = "null";
                }
                String iconPath = (String) this.message;
                DownloadItem item = (DownloadItem) this.host;
                item.icon = iconPath;
                item.tempName = (String) this.extra;
                Database database = ((StreamCallback) this.target).db;
                AppPrefs prefs = database.prefs;

                try {
                    // Single quotes in the name are stored as %27.
                    String name = item.name.replace("'", "%27");
                    // The icon path and the video URL are stored in the form that prefs.encode
                    // returns, not as plain text.
                    String icon = prefs.encode(item.icon);
                    String videoUrl = prefs.encode(item.videoUrl);

                    ContentValues values = new ContentValues();
                    values.put("stream_id", item.streamId);
                    values.put("name", name);
                    values.put("stream_icon", icon);
                    values.put("video_url", videoUrl);
                    values.put("container", item.container);
                    values.put("temp_name", item.tempName);

                    // Each finished task inserts one row into download_movie. This code doesn't
                    // check for an existing row with the same stream id.
                    database.db.insert("download_movie", null, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    /**
     * Runs on the UI thread before doInBackground and shows each mode's progress indicator or
     * start callback. Mode 6 shows nothing.
     */
    @Override
    public void onPreExecute() {
        switch (this.mode) {
            case 0:
                ((LauncherActivity) this.target).progressBar.setVisibility(View.VISIBLE);
                super.onPreExecute();
                return;
            case 1:
                ((SearchResultsCallback) this.target).onStart();
                super.onPreExecute();
                return;
            // Mode 2 reaches the launcher through the callback kept in extra, not through target.
            case 2:
                ((LauncherActivity)((ActivityCallback)this.extra).target).progressBar.setVisibility(View.VISIBLE);

                super.onPreExecute();
                return;
            case 3:
                ((ErrorListener) this.message).onStart();
                super.onPreExecute();
                return;
            // The dialog shown here is dismissed in onPostExecute, and only while the activity is
            // not finishing.
            case 4:
                ((CatchUpEpgActivity) ((ActivityCallback) this.message).target).progressDialog.show();
                super.onPreExecute();
                return;
            // The loading view belongs to the ShareDialog that the holder's target points to.
            case 5:
                ((ShareDialog)((SignInHolder)this.target).target).loading.show();
                super.onPreExecute();
                return;
            default:
                super.onPreExecute();
                return;
        }
    }
}
