package app.sync;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import callback.ActionCallback;
import callbacks.ResultListener;
import database.Database;
import models.FavoriteMovie;

/**
 * Loads one page of the movie grid of MovieActivity for its listener. The movies come from the
 * cached panel reply json_movie (or, for sort mode 1, from the fav_movie table): sort mode 0 gives
 * the movies of the category, 1 the favourites (newest first), 2 every movie newest added first,
 * 3 every movie in the panel's order. A page holds up to PAGE_SIZE movies; a page past the end is
 * empty, which the screen takes as the end of the list.
 */
public final class MovieTask extends AsyncTask<String, String, String> {

    /**
     * Pages start at 1: page 2 holds movies 50 to 99.
     */
    public static final int PAGE_SIZE = 50;

    public final Activity activity;
    public final int page;
    public final String categoryId;
    public final int sortMode;
    public final ResultListener listener;
    public final ArrayList<FavoriteMovie> items = new ArrayList<>();

    public MovieTask(Activity activity, int page, String categoryId, int sortMode, ResultListener listener) {
        this.activity = activity;
        this.page = page;
        this.categoryId = categoryId;
        this.sortMode = sortMode;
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
            ArrayList<FavoriteMovie> all = sortMode == 1 ? favourites() : cached();
            // A page past the end adds nothing and still returns "1"; the empty page marks the
            // end. Page 0 or lower makes from negative, get throws, and the result is "0".
            int from = (page - 1) * PAGE_SIZE;
            // For example, 75 movies and page 2 give from 50 and to min(100, 75) = 75: 25 movies.
            int to = Math.min(from + PAGE_SIZE, all.size());
            for (int i = from; i < to; i++) {
                items.add(all.get(i));
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            // A "0" always comes with an empty list, never a half-filled page.
            items.clear();
            return "0";
        }
    }

    @Override
    public final void onPostExecute(String result) {
        super.onPostExecute(result);
        // Runs on the UI thread once doInBackground has returned.
        listener.onResultLoaded(result, items);
    }

    /** The cached movies: those of the category for sort mode 0, newest added first for 2. */
    private ArrayList<FavoriteMovie> cached() throws Exception {
        ArrayList<FavoriteMovie> list = new ArrayList<>();
        // A missing or empty cache gives an empty page with the result "1".
        String json = new ActionCallback(activity, 24).prefs.getString("json_movie", null);
        if (json == null || json.isEmpty()) {
            return list;
        }
        JSONArray array = new JSONArray(json);
        ArrayList<JSONObject> movies = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject movie = array.getJSONObject(i);
            // Only mode 0 filters; category_id is compared as text with categoryId.
            if (sortMode == 0 && !categoryId.equals(movie.optString("category_id"))) {
                continue;
            }
            movies.add(movie);
        }
        if (sortMode == 2) {
            // Movies without a numeric added count as 0 and go last; equal times keep the panel's
            // order, as the sort is stable.
            movies.sort((a, b) -> Long.compare(b.optLong("added"), a.optLong("added")));
        }
        for (JSONObject movie : movies) {
            // The fifth value is always empty here, as it is for the favourites.
            list.add(new FavoriteMovie(movie.optString("name"), movie.optString("stream_id"),
                    movie.optString("stream_icon"), movie.optString("rating"), ""));
        }
        return list;
    }

    /** The fav_movie rows, newest first. */
    private ArrayList<FavoriteMovie> favourites() {
        ArrayList<FavoriteMovie> list = new ArrayList<>();
        Database database = new Database(activity);
        Cursor cursor = database.db.query("fav_movie", new String[]{"name", "stream_id", "stream_icon", "rating"},
                null, null, null, null, "id DESC");
        while (cursor.moveToNext()) {
            list.add(new FavoriteMovie(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), ""));
        }
        cursor.close();
        database.close();
        return list;
    }
}
