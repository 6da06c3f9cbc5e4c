package sync;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;

import callback.ActionCallback;
import callbacks.DataListener;
import models.Category;

/**
 * Loads the categories of a list screen from the cached panel reply (kept in prefs by the content
 * sync): kind 1 the live ones (json_live_cat), 2 the movie ones (json_movie_cat), 3 the series
 * ones (json_series_cat), in the panel's order or by name (is_categories_order), and reports
 * them to its listener: onStart before, onLoaded with the categories and whether the cache could
 * be read after.
 */
public final class SeriesLoader extends AsyncTask<String, String, String> {

    public final Activity activity;
    public final int kind;
    public final DataListener listener;
    public final ArrayList<Category> items = new ArrayList<>();

    public SeriesLoader(Activity activity, int kind, DataListener listener) {
        this.activity = activity;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        listener.onStart();
    }

    @Override
    public final String doInBackground(String... strings) {
        try {
            // Any kind other than 1 or 2 reads the series categories.
            String key = kind == 1 ? "json_live_cat" : kind == 2 ? "json_movie_cat" : "json_series_cat";
            // Only the prefs of this callback are used.
            String json = new ActionCallback(activity, 24).prefs.getString(key, null);
            // Nothing cached yet is an empty list, which the screen shows as its empty state.
            if (json == null || json.isEmpty()) {
                return "1";
            }
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject category = array.getJSONObject(i);
                // optString gives "" for a missing id or name, so an incomplete entry still
                // becomes a category.
                items.add(new Category(category.optString("category_id"), category.optString("category_name")));
            }
            // By name instead, when the general settings ask for it (is_categories_order, kept
            // with the cached lists).
            if (new ActionCallback(activity, 24).prefs.getBoolean("is_categories_order", false)) {
                // Case-insensitive, so "abc" and "Abc" sort together; the sort is stable, so equal
                // names keep the panel's order.
                Collections.sort(items, (a, b) -> a.name.compareToIgnoreCase(b.name));
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            // A reply that fails to parse reports no categories at all, not the ones read before
            // the error.
            items.clear();
            return "0";
        }
    }

    @Override
    public final void onPostExecute(String result) {
        super.onPostExecute(result);
        // A missing cache reports true with an empty list; only a parse error reports false.
        listener.onLoaded(items, "1".equals(result));
    }
}
