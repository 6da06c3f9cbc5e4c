package tasks;

import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;

import adapters.SearchResultsAdapter;
import app.listeners.SeriesCallbacks;
import app.listeners.SignInHolder;
import callback.ActionCallback;
import database.Database;
import mellelor.universal.activity.SeriesActivity;
import models.FavoriteSeries;
import ui.sort.MultiComparator;

/**
 * Loads one page of the series screen's grid and shows it on the screen held by the holder.
 * The series come from the cached panel reply json_series (or, for sort type 1, from the
 * fav_series table): sort type 0 gives the series of categoryId, 1 the favourites (newest
 * first), 2 every series newest added first, 3 every series in the panel's order. A page holds
 * up to PAGE_SIZE series; a page past the end is empty, which marks the list as complete.
 * The screen's flags: isLoading set drops a late result (a category change or a complete list),
 * isRefreshing tells a following page from the first, and hasPendingLoad is cleared once a page
 * has come in.
 */
public final class FetchTask extends AsyncTask<String, String, String> {

    public static final int PAGE_SIZE = 50;

    public final SeriesActivity activity;
    public final int page;
    public final String categoryId;
    public final int sortType;
    public final SignInHolder holder;
    public final ArrayList<FavoriteSeries> items = new ArrayList<>();

    public FetchTask(SeriesActivity activity, int page, String categoryId, int sortType, SignInHolder holder) {
        this.activity = activity;
        this.page = page;
        this.categoryId = categoryId;
        this.sortType = sortType;
        this.holder = holder;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        SeriesActivity screen = (SeriesActivity) holder.activity;
        // The spinner shows only for the first page; later pages load under the visible grid.
        if (screen.seriesList.isEmpty()) {
            screen.progressBar.setVisibility(View.VISIBLE);
            screen.emptyContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final String doInBackground(String... strings) {
        try {
            // Favourites come from the database in their own order; every other sort type reads
            // the cached reply.
            ArrayList<FavoriteSeries> all = sortType == 1 ? favourites() : cached();
            if (sortType == 2) {
                // MultiComparator 8 orders by series id; the newest added have the highest ids.
                Collections.sort(all, new MultiComparator(8));
                // The sort is ascending, so reversing it puts the highest id first.
                Collections.reverse(all);
            }
            // page starts at 1: page 1 covers items 0 to 49 and page 3 items 100 to 149; with 120
            // series page 3 gives 100 to 119 and page 4 gives none. A page below 1 makes a
            // negative index, and the load ends in "0".
            int from = (page - 1) * PAGE_SIZE;
            int to = Math.min(from + PAGE_SIZE, all.size());
            for (int i = from; i < to; i++) {
                items.add(all.get(i));
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            // A failed load shows no partial page.
            items.clear();
            return "0";
        }
    }

    @Override
    public final void onPostExecute(String result) {
        super.onPostExecute(result);
        SeriesActivity screen = (SeriesActivity) holder.activity;
        // Only an explicit FALSE lets the result through; a null isLoading is dropped just like
        // TRUE.
        if (screen.isFinishing() || !Boolean.FALSE.equals(screen.isLoading)) {
            return;
        }
        screen.progressBar.setVisibility(View.GONE);
        if (result.equals("1")) {
            if (items.isEmpty()) {
                // Marks the list complete; from now on the check above drops any late result.
                screen.isLoading = Boolean.TRUE;
                screen.updateEmptyState();
            } else {
                screen.seriesList.addAll(items);
                // screen.page advances only for a page that brought items.
                screen.page++;
                // The first page makes the grid's adapter; a following page only tells it that
                // items were added at the end.
                if (Boolean.FALSE.equals(screen.isRefreshing)) {
                    screen.contentAdapter = new SearchResultsAdapter(screen, screen.seriesList, new SeriesCallbacks(screen, 0));
                    screen.gridList.setAdapter(screen.contentAdapter);
                    screen.updateEmptyState();
                } else {
                    // The inserted range starts at the old size: with 50 shown and 20 added,
                    // positions 50 to 69 are reported.
                    screen.contentAdapter.notifyItemRangeInserted(screen.seriesList.size() - items.size(), items.size());
                }
            }
        } else {
            screen.updateEmptyState();
        }
        // Cleared on every path past the guard, including failure and the empty page; a result
        // dropped by the guard leaves it unchanged.
        screen.hasPendingLoad = Boolean.FALSE;
    }

    /** The cached series; with sort type 0 only those of categoryId. */
    private ArrayList<FavoriteSeries> cached() throws Exception {
        ArrayList<FavoriteSeries> list = new ArrayList<>();
        String json = new ActionCallback(activity, 24).prefs.getString("json_series", null);
        if (json == null || json.isEmpty()) {
            return list;
        }
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject series = array.getJSONObject(i);
            // categoryId must be non-null for sort type 0; a missing category_id reads as "".
            if (sortType == 0 && !categoryId.equals(series.optString("category_id"))) {
                continue;
            }
            list.add(new FavoriteSeries(series.optString("name"), series.optString("series_id"),
                    series.optString("cover"), series.optString("rating")));
        }
        return list;
    }

    /** The fav_series rows, newest first. */
    private ArrayList<FavoriteSeries> favourites() {
        ArrayList<FavoriteSeries> list = new ArrayList<>();
        Database database = new Database(activity);
        Cursor cursor = database.db.query("fav_series", new String[]{"name", "series_id", "cover", "rating"},
                null, null, null, null, "id DESC");
        while (cursor.moveToNext()) {
            list.add(new FavoriteSeries(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
        }
        cursor.close();
        database.close();
        return list;
    }
}
