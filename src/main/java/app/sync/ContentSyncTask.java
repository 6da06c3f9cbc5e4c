/*
 * Downloads one content catalogue per task on a background thread and caches the raw JSON in
 * shared preferences. The catalogue is live channels for mode 0, movies for mode 1 and series for
 * any other mode. onPreExecute first wipes the chosen catalogue's cached keys and calls the
 * listener's start hook. doInBackground then fetches a category list and an item list and stores
 * each only if it parses as a non-empty JSON array. Each fetch first goes through AppUtils.fetch
 * with a multipart form; only a thrown exception switches it to a plain GET request carrying the
 * same action. onPostExecute reports a status code ("1" stored, "3" handled failure, "0"
 * unexpected error) together with errorMessage.
 */
package app.sync;

import settings.AccountSettings;
import app.task2.ApiClient;
import api.ApiResultCallback;
import callback.ActionCallback;
import app.task.BaseActivity;
import utils.AppUtils;
import util.ConnectionSetup;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;

/**
 * The String result is a status code rather than data, because the fetched JSON goes into
 * preferences instead of back to the caller.
 */
public final class ContentSyncTask extends AsyncTask<String, Void, String> {

    /**
     * Picks the catalogue for the whole task: 0 is live, 1 is movies, and any other value, for
     * example 2 or -1, falls to the series branch in every switch below.
     */
    public final int mode;
    public final ApiResultCallback listener;
    public final ApiClient api;
    /**
     * Its editor field is the only path by which this task writes cached JSON, item counts and the
     * reset values.
     */
    public final ActionCallback prefs;
    public final String serverUrl;
    public final String username;
    public final String password;
    /**
     * Starts as "" so a successful run reports an empty message. Failure paths overwrite it just
     * before returning "3", so the listener sees the message for the last failure hit.
     */
    public String errorMessage;

    /**
     * Reads server address, username and password once here, on the calling thread, so the
     * background work uses the values that were current when the task was built.
     */
    public ContentSyncTask(BaseActivity activity, ApiResultCallback listener, int mode) {
        this.mode = mode;
        this.errorMessage = "";
        this.listener = listener;
        this.api = new ApiClient(activity, 15);
        this.prefs = new ActionCallback(activity, 24);
        AccountSettings settings = new AccountSettings(activity);
        this.serverUrl = settings.getServerUrl();
        this.username = settings.getUsername();
        this.password = settings.getPassword();
    }

    /**
     * Each inner branch returns its own code, so the trailing return result is only reached when
     * the outer catch ran.
     */
    @Override
    public final String doInBackground(String... strings) {
        String result;
        // Catches anything the inner handlers let through, for example a runtime exception from
        // the fallback request that is not an IOException, and turns it into status "0".
        try {
            // Every path inside case 0 ends in a return, so the live branch never falls through
            // into the movie case.
            switch (mode) {
                case 0:
                    // Sync live
                    String liveCatJson = "";
                    try {
                        // Primary request: the server address plus a multipart form that carries
                        // the action name and the account values.
                        liveCatJson = AppUtils.fetch(serverUrl, this.api.buildActionForm("get_live_categories", username, password));
                        // An empty body is treated as a final answer: the return exits here and
                        // does not go to the GET fallback, which only runs when something throws.
                        if (liveCatJson.isEmpty()) {
                            errorMessage = "No live categories found";
                            return "3";
                        }
                        // Parsing doubles as validation. A body that is not a JSON array throws,
                        // and the catch below retries the same action with a GET request.
                        if (new JSONArray(liveCatJson).length() == 0) {
                            errorMessage = "No live categories found";
                            return "3";
                        }
                        // Categories are stored before streams are requested. A later stream
                        // failure therefore leaves json_live_cat filled while json_live stays null
                        // from the reset in onPreExecute.
                        SharedPreferences.Editor editor = prefs.editor;
                        editor.putString("json_live_cat", liveCatJson);
                        editor.apply();
                    } catch (Exception ignored) {
                        // Reset to "" so that a failed GET leaves an empty string, which the parse
                        // below rejects.
                        liveCatJson = "";
                        InputStream is = null;
                        HttpURLConnection conn = null;
                        BufferedReader bf = null;
                        try {
                            ConnectionSetup.prepare();
                            // The account values go in the query string, each passed through
                            // Uri.encode; a username of "a b" is sent as "a%20b".
                            URL url = new URL(serverUrl + "?username=" + Uri.encode(username) + "&password=" + Uri.encode(password) + "&action=get_live_categories");
                            conn = (HttpURLConnection) url.openConnection();
                            conn.setRequestMethod("GET");
                            conn.connect();
                            is = conn.getInputStream();
                            if (is == null) {
                                errorMessage = "Please try again";
                            } else {
                                bf = new BufferedReader(new InputStreamReader(is));
                                StringBuilder sb = new StringBuilder();
                                String line;
                                // readLine drops line terminators, so a multi-line response is
                                // joined into one string before it is parsed.
                                while ((line = bf.readLine()) != null) {
                                    sb.append(line);
                                }
                                // A stream that yields no characters keeps liveCatJson at "", and
                                // the parse below then fails.
                                if (sb.length() == 0) {
                                    errorMessage = "Please try again";
                                } else {
                                    liveCatJson = sb.toString();
                                }
                            }
                        } catch (IOException e) {
                            // The IOException is only printed; liveCatJson keeps whatever it held,
                            // normally "", and the outcome is decided by the parse that follows.
                            e.printStackTrace();
                        } finally {
                            // Runs whether reading succeeded or not, releasing the connection and
                            // the reader opened above.
                            if (conn != null) conn.disconnect();
                            if (bf != null) {
                                try { bf.close(); } catch (final IOException e) { e.printStackTrace(); }
                            }
                        }
                        try {
                            // new JSONArray("") throws a JSONException. A network failure
                            // therefore ends in the catch below with "Please try again" and "3"
                            // rather than in the empty-array message.
                            if (new JSONArray(liveCatJson).length() == 0) {
                                errorMessage = "No live categories found";
                                return "3";
                            }
                            if (liveCatJson != null) {
                                SharedPreferences.Editor editor = prefs.editor;
                                editor.putString("json_live_cat", liveCatJson);
                                editor.apply();
                            }
                        } catch (Exception e) {
                            // Also replaces any message set during the GET attempt, so this catch
                            // always reports the same text.
                            errorMessage = "Please try again";
                            return "3";
                        }
                    }
                    // Sync live streams
                    try {
                        // The stream list runs only after categories were stored by either path; a
                        // category failure has already returned "3".
                        String liveJson = AppUtils.fetch(serverUrl, this.api.buildActionForm("get_live_streams", username, password));
                        if (liveJson.isEmpty()) {
                            errorMessage = "No live found";
                            return "3";
                        }
                        JSONArray streamsArray = new JSONArray(liveJson);
                        if (streamsArray.length() == 0) {
                            errorMessage = "No live found";
                            return "3";
                        }
                        // The array length is stored separately as live_size_all; for a response
                        // holding three channels, live_size_all becomes 3 and json_live holds the
                        // full text.
                        int count = streamsArray.length();
                        SharedPreferences.Editor editor = prefs.editor;
                        editor.putInt("live_size_all", count);
                        editor.apply();
                        // The count and the JSON go in two separate editor commits, with the count
                        // written first.
                        SharedPreferences.Editor editor2 = prefs.editor;
                        editor2.putString("json_live", liveJson);
                        editor2.apply();
                        return "1";
                    } catch (Exception e) {
                        // Same GET fallback as for categories, keeping its result in a separate
                        // local because the primary body is out of scope in this catch.
                        String fallbackJson = "";
                        InputStream is = null;
                        HttpURLConnection conn = null;
                        BufferedReader bf = null;
                        try {
                            ConnectionSetup.prepare();
                            URL url = new URL(serverUrl + "?username=" + Uri.encode(username) + "&password=" + Uri.encode(password) + "&action=get_live_streams");
                            conn = (HttpURLConnection) url.openConnection();
                            conn.setRequestMethod("GET");
                            conn.connect();
                            is = conn.getInputStream();
                            if (is == null) {
                                errorMessage = "Please try again";
                            } else {
                                bf = new BufferedReader(new InputStreamReader(is));
                                StringBuilder sb = new StringBuilder();
                                String line;
                                while ((line = bf.readLine()) != null) {
                                    sb.append(line);
                                }
                                if (sb.length() == 0) {
                                    errorMessage = "Please try again";
                                } else {
                                    fallbackJson = sb.toString();
                                }
                            }
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        } finally {
                            if (conn != null) conn.disconnect();
                            if (bf != null) {
                                try { bf.close(); } catch (final IOException e2) { e2.printStackTrace(); }
                            }
                        }
                        try {
                            // As in the category fallback, an empty fallbackJson throws here and
                            // is reported as "Please try again" rather than "No live found".
                            JSONArray array2 = new JSONArray(fallbackJson);
                            if (array2.length() == 0) {
                                errorMessage = "No live found";
                                return "3";
                            }
                            int count2 = array2.length();
                            SharedPreferences.Editor editor = prefs.editor;
                            editor.putInt("live_size_all", count2);
                            editor.apply();
                            if (fallbackJson != null) {
                                SharedPreferences.Editor editor2 = prefs.editor;
                                editor2.putString("json_live", fallbackJson);
                                editor2.apply();
                            }
                            return "1";
                        } catch (Exception e3) {
                            errorMessage = "Please try again";
                            return "3";
                        }
                    }

                // Movie fetching lives in loadMovies, which follows the same two-step pattern and
                // returns its own status code.
                case 1:
                    // Sync movies
                    return loadMovies(strings);

                // Series mirrors the live branch step for step, using the series actions and the
                // json_series_cat, json_series and series_size_all keys.
                default:
                    // Sync series
                    String seriesCatJson = "";
                    try {
                        seriesCatJson = AppUtils.fetch(serverUrl, this.api.buildActionForm("get_series_categories", username, password));
                        // As with live categories, an empty body returns "3" at once without
                        // trying the GET fallback.
                        if (seriesCatJson.isEmpty()) {
                            errorMessage = "No series categories found";
                            return "3";
                        }
                        if (new JSONArray(seriesCatJson).length() == 0) {
                            errorMessage = "No series categories found";
                            return "3";
                        }
                        SharedPreferences.Editor editor = prefs.editor;
                        editor.putString("json_series_cat", seriesCatJson);
                        editor.apply();
                    } catch (Exception ignored2) {
                        // Cleared so that only a non-empty GET body can be stored.
                        seriesCatJson = "";
                        InputStream is = null;
                        HttpURLConnection conn = null;
                        BufferedReader bf = null;
                        try {
                            ConnectionSetup.prepare();
                            // Same query-string form as the other fallbacks, with
                            // action=get_series_categories.
                            URL url2 = new URL(serverUrl + "?username=" + Uri.encode(username) + "&password=" + Uri.encode(password) + "&action=get_series_categories");
                            conn = (HttpURLConnection) url2.openConnection();
                            conn.setRequestMethod("GET");
                            conn.connect();
                            is = conn.getInputStream();
                            if (is == null) {
                                errorMessage = "Please try again";
                            } else {
                                bf = new BufferedReader(new InputStreamReader(is));
                                StringBuilder sb2 = new StringBuilder();
                                String line2;
                                while ((line2 = bf.readLine()) != null) {
                                    sb2.append(line2);
                                }
                                if (sb2.length() == 0) {
                                    errorMessage = "Please try again";
                                } else {
                                    seriesCatJson = sb2.toString();
                                }
                            }
                        } catch (IOException e3) {
                            // Only printed; seriesCatJson normally stays "", so the parse below
                            // fails and reports "Please try again".
                            e3.printStackTrace();
                        } finally {
                            if (conn != null) conn.disconnect();
                            if (bf != null) {
                                try { bf.close(); } catch (final IOException e3) { e3.printStackTrace(); }
                            }
                        }
                        try {
                            // An empty string or non-array text throws, which leads to the generic
                            // message below instead of the categories message.
                            if (new JSONArray(seriesCatJson).length() == 0) {
                                errorMessage = "No series categories found";
                                return "3";
                            }
                            if (seriesCatJson != null) {
                                SharedPreferences.Editor editor = prefs.editor;
                                editor.putString("json_series_cat", seriesCatJson);
                                editor.apply();
                            }
                        } catch (Exception ex) {
                            errorMessage = "Please try again";
                            return "3";
                        }
                    }
                    // Sync series list
                    try {
                        // Reached only after series categories were stored, so a "1" from this
                        // branch means both series keys were written.
                        String seriesJson = AppUtils.fetch(serverUrl, this.api.buildActionForm("get_series", username, password));
                        if (seriesJson.isEmpty()) {
                            errorMessage = "No series found";
                            return "3";
                        }
                        JSONArray seriesArray = new JSONArray(seriesJson);
                        if (seriesArray.length() == 0) {
                            errorMessage = "No series found";
                            return "3";
                        }
                        // The item count is written before the JSON, in its own apply call.
                        int count3 = seriesArray.length();
                        SharedPreferences.Editor editor = prefs.editor;
                        editor.putInt("series_size_all", count3);
                        editor.apply();
                        SharedPreferences.Editor editor2 = prefs.editor;
                        editor2.putString("json_series", seriesJson);
                        editor2.apply();
                        return "1";
                    } catch (Exception ex2) {
                        // Separate holder for the GET body, starting empty so that a failed
                        // request fails the parse below.
                        String fallbackSeries = "";
                        InputStream is = null;
                        HttpURLConnection conn = null;
                        BufferedReader bf = null;
                        try {
                            ConnectionSetup.prepare();
                            // GET retry for the item list, with action=get_series.
                            URL url3 = new URL(serverUrl + "?username=" + Uri.encode(username) + "&password=" + Uri.encode(password) + "&action=get_series");
                            conn = (HttpURLConnection) url3.openConnection();
                            conn.setRequestMethod("GET");
                            conn.connect();
                            is = conn.getInputStream();
                            if (is == null) {
                                errorMessage = "Please try again";
                            } else {
                                bf = new BufferedReader(new InputStreamReader(is));
                                StringBuilder sb3 = new StringBuilder();
                                String line3;
                                while ((line3 = bf.readLine()) != null) {
                                    sb3.append(line3);
                                }
                                if (sb3.length() == 0) {
                                    errorMessage = "Please try again";
                                } else {
                                    fallbackSeries = sb3.toString();
                                }
                            }
                        } catch (IOException e4) {
                            e4.printStackTrace();
                        } finally {
                            if (conn != null) conn.disconnect();
                            if (bf != null) {
                                try { bf.close(); } catch (final IOException e4) { e4.printStackTrace(); }
                            }
                        }
                        try {
                            // A failed GET leaves fallbackSeries empty, the constructor throws,
                            // and the catch returns "3" with "Please try again".
                            JSONArray array3 = new JSONArray(fallbackSeries);
                            if (array3.length() == 0) {
                                errorMessage = "No series found";
                                return "3";
                            }
                            int count4 = array3.length();
                            SharedPreferences.Editor editor = prefs.editor;
                            editor.putInt("series_size_all", count4);
                            editor.apply();
                            if (fallbackSeries != null) {
                                SharedPreferences.Editor editor2 = prefs.editor;
                                editor2.putString("json_series", fallbackSeries);
                                editor2.apply();
                            }
                            return "1";
                        } catch (Exception e5) {
                            errorMessage = "Please try again";
                            return "3";
                        }
                    }
            }
        } catch (Exception e) {
            // Only exceptions that escape every inner handler reach here, and they are reported to
            // the listener as "0".
            e.printStackTrace();
            result = "0";
        }
        return result;
    }

    /**
     * Runs before doInBackground, on the thread that starts the task, so the old data for the
     * chosen catalogue is gone before any request starts.
     */
    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 0:
                // Reset live cache
                SharedPreferences.Editor liveEditor = prefs.editor;
                // Zeroing the count and storing null for both JSON keys means a sync that fails
                // partway leaves nothing, or only categories, and never a previous list.
                liveEditor.putInt("live_size_all", 0);
                liveEditor.putString("json_live", null);
                liveEditor.putString("json_live_cat", null);
                liveEditor.apply();
                // The listener hears about the start only after the cache reset has been applied.
                listener.onStart();
                super.onPreExecute();
                break;
            case 1:
                // Reset movie cache
                SharedPreferences.Editor movieEditor = prefs.editor;
                movieEditor.putInt("movie_size_all", 0);
                movieEditor.putString("json_movie", null);
                movieEditor.putString("json_movie_cat", null);
                movieEditor.apply();
                listener.onStart();
                super.onPreExecute();
                break;
            default:
                // Reset series cache
                SharedPreferences.Editor seriesEditor = prefs.editor;
                seriesEditor.putInt("series_size_all", 0);
                seriesEditor.putString("json_series", null);
                seriesEditor.putString("json_series_cat", null);
                seriesEditor.apply();
                listener.onStart();
                super.onPreExecute();
                break;
        }
    }

    /**
     * Only the live mode passes the cancellation result and current errorMessage to the listener;
     * other modes just hand it to the superclass.
     */
    @Override
    public void onCancelled(String s) {
        switch (mode) {
            case 0:
                listener.onResult(s, errorMessage);
                super.onCancelled(s);
                return;
            default:
                super.onCancelled(s);
        }
    }

    /**
     * Every mode delivers the same pair: the status code from doInBackground and whatever
     * errorMessage holds at the end.
     */
    @Override
    public final void onPostExecute(String result) {
        switch (mode) {
            case 0:
                listener.onResult(result, errorMessage);
                super.onPostExecute(result);
                break;
            case 1:
                listener.onResult(result, errorMessage);
                super.onPostExecute(result);
                break;
            default:
                listener.onResult(result, errorMessage);
                super.onPostExecute(result);
                break;
        }
    }

    /**
     * Movie variant of the two-step sync: vod categories into json_movie_cat, then vod streams
     * into json_movie and movie_size_all. It returns "1" only after both were stored.
     */
    private String loadMovies(String[] strings) {
        String result;

        String catJson = "";
        InputStream inputStream = null;
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        // The outer try turns any exception that escapes the inner handlers into "0", the same
        // contract as doInBackground.
        try {
            try {
                // Builds the multipart form for the category request; a failure here is caught
                // below and sends the request through the GET fallback.
                okhttp3.MultipartBody categoriesForm = api.buildActionForm("get_vod_categories", username, password);
                String categoriesJson = AppUtils.fetch(serverUrl, categoriesForm);
                // An empty body returns "3" directly and is not retried through GET.
                if (categoriesJson.isEmpty()) {
                    errorMessage = "No movie categories found";
                    return "3";
                }
                // A body that is not a JSON array throws into the catch below, which retries with
                // GET.
                if (new JSONArray(categoriesJson).length() == 0) {
                    errorMessage = "No movie categories found";
                    return "3";
                }
                SharedPreferences.Editor editor = prefs.editor;
                editor.putString("json_movie_cat", categoriesJson);
                editor.apply();
            } catch (Exception e) {
                try {
                    try {
                        ConnectionSetup.prepare();
                        // Query-string retry for the categories, sending the account values
                        // encoded with Uri.encode.
                        URL obj = new URL(serverUrl + "?username=" + Uri.encode(username) + "&password=" + Uri.encode(password) + "&action=get_vod_categories");
                        connection = (HttpURLConnection) obj.openConnection();
                        connection.setRequestMethod("GET");
                        connection.connect();
                        inputStream = connection.getInputStream();
                        if (inputStream == null) {
                            errorMessage = "Please try again";
                        } else {
                            reader = new BufferedReader(new InputStreamReader(inputStream));
                            StringBuilder stringBuilder = new StringBuilder();
                            // Reads line by line until readLine returns null, concatenating
                            // without separators, the same as the loops in doInBackground.
                            while (true) {
                                String line = reader.readLine();
                                if (line == null) {
                                    break;
                                }
                                stringBuilder.append(line);
                            }
                            if (stringBuilder.length() == 0) {
                                errorMessage = "Please try again";
                            } else {
                                catJson = stringBuilder.toString();
                            }
                        }
                    } catch (IOException e2) {
                        // Only printed; catJson keeps "", which the parse below rejects.
                        e2.printStackTrace();
                    }
                } finally {
                    // The finally closes this first connection and reader before the stream
                    // request opens its own.
                    if (connection != null) {
                        connection.disconnect();
                    }
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e3) {
                            e3.printStackTrace();
                        }
                    }
                }
                try {
                    // new JSONArray on an empty string throws, so a failed GET ends in "Please try
                    // again" and "3".
                    if (new JSONArray(catJson).length() == 0) {
                        errorMessage = "No movie categories found";
                        return "3";
                    } else if (catJson != null) {
                        SharedPreferences.Editor editor = prefs.editor;
                        editor.putString("json_movie_cat", catJson);
                        editor.apply();
                    }
                } catch (Exception ex) {
                    errorMessage = "Please try again";
                    return "3";
                }
            }
            // Runs after categories were stored by either path. Unlike the other branches, success
            // here does not return but falls through to result = "1".
            try {
                String movieJson = AppUtils.fetch(serverUrl, api.buildActionForm("get_vod_streams", username, password));
                if (movieJson.isEmpty()) {
                    errorMessage = "No movie found";
                    return "3";
                }
                JSONArray moviesArray = new JSONArray(movieJson);
                if (moviesArray.length() == 0) {
                    errorMessage = "No movie found";
                    return "3";
                }
                // The stored count equals the array length; a list of 40 movies stores
                // movie_size_all = 40.
                int count = moviesArray.length();
                SharedPreferences.Editor editor = prefs.editor;
                editor.putInt("movie_size_all", count);
                editor.apply();
                SharedPreferences.Editor editor2 = prefs.editor;
                editor2.putString("json_movie", movieJson);
                editor2.apply();
            } catch (Exception e4) {
                String streamJson = "";
                // Cleared so that the finally below acts only on the connection and reader opened
                // for this second request and not on ones already closed above.
                connection = null;
                reader = null;
                try {
                    try {
                        ConnectionSetup.prepare();
                        // GET retry for the stream list, with action=get_vod_streams.
                        URL streamsUrl = new URL(serverUrl + "?username=" + Uri.encode(username) + "&password=" + Uri.encode(password) + "&action=get_vod_streams");
                        connection = (HttpURLConnection) streamsUrl.openConnection();
                        connection.setRequestMethod("GET");
                        connection.connect();
                        inputStream = connection.getInputStream();
                        if (inputStream == null) {
                            errorMessage = "Please try again";
                        } else {
                            reader = new BufferedReader(new InputStreamReader(inputStream));
                            StringBuilder stringBuilder2 = new StringBuilder();
                            while (true) {
                                String line2 = reader.readLine();
                                if (line2 == null) {
                                    break;
                                }
                                stringBuilder2.append(line2);
                            }
                            if (stringBuilder2.length() == 0) {
                                errorMessage = "Please try again";
                            } else {
                                streamJson = stringBuilder2.toString();
                            }
                        }
                    } catch (IOException e22) {
                        // Only printed; streamJson stays "" and the parse below fails.
                        e22.printStackTrace();
                    }
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e222) {
                            e222.printStackTrace();
                        }
                    }
                }
                try {
                    // An empty or non-array body throws here and is reported as "Please try
                    // again".
                    JSONArray fallbackArray = new JSONArray(streamJson);
                    if (fallbackArray.length() == 0) {
                        errorMessage = "No movie found";
                        return "3";
                    }
                    int count2 = fallbackArray.length();
                    SharedPreferences.Editor editor = prefs.editor;
                    editor.putInt("movie_size_all", count2);
                    editor.apply();
                    if (streamJson != null) {
                        SharedPreferences.Editor editor2 = prefs.editor;
                        editor2.putString("json_movie", streamJson);
                        editor2.apply();
                    }
                } catch (Exception e5) {
                    errorMessage = "Please try again";
                    return "3";
                }
            }
            // Reached only when both categories and streams were stored, through either the
            // multipart path or the GET path.
            result = "1";
        } catch (Exception e) {
            e.printStackTrace();
            // Unexpected exceptions that got past the inner handlers give "0"; errorMessage keeps
            // whatever it held before.
            result = "0";
        }
        return result;
    }
}
