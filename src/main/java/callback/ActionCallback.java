package callback;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Locale;

import models.FavoriteSeries;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cached lists, kept in the "myfamily_json" file that sign-out clears by name: the raw panel
 * replies json_live, json_movie, json_series and their categories json_*_cat, the list sizes
 * {live,movie,series}_size_all, update_date of the last background refresh, and json_playlist.
 * Callers read and write them through prefs and editor. Kind 24 is the only kind.
 */
public final class ActionCallback {

    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    /**
     * kind is not read, so every instance opens the same file.
     */
    public ActionCallback(Context context, int kind) {
        this.prefs = context.getSharedPreferences("myfamily_json", Context.MODE_PRIVATE);
        // One editor per instance. Callers must apply() or commit() what they put.
        this.editor = this.prefs.edit();
    }

    /**
     * The cached series whose name contains the search text, ignoring case, in the stored order.
     * No cached series gives an empty list.
     */
    public ArrayList<FavoriteSeries> searchSeries(String query) throws JSONException {
        ArrayList<FavoriteSeries> items = new ArrayList<>();
        String json = prefs.getString("json_series", null);
        // Returns before parsing because JSONArray throws on an empty string.
        if (json == null || json.isEmpty()) {
            return items;
        }
        // Locale.ROOT on both sides keeps the match independent of the device language. An empty
        // query matches every series.
        String text = query.toLowerCase(Locale.ROOT);
        // A malformed cache throws JSONException to the caller, as does any entry that is not an
        // object.
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            // A missing name reads as "" and matches only an empty query.
            String name = obj.optString("name");
            if (name.toLowerCase(Locale.ROOT).contains(text)) {
                items.add(new FavoriteSeries(name, obj.optString("series_id"), obj.optString("cover"), obj.optString("rating")));
            }
        }
        return items;
    }
}
