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
import model.LiveStream;

/**
 * Loads one page of a live channel grid (LiveTvActivity, FilterActivity) for its listener. The
 * channels come from the cached panel reply json_live (or, for sort mode 1, from the fav_live
 * table): sort mode 0 gives the channels of the category, 1 the favourites (newest first), 2
 * every channel newest added first, 3 every channel in the panel's order. A page holds up to
 * PAGE_SIZE channels; a page past the end is empty, which the screens take as the end of the list.
 */
public final class FilterTask extends AsyncTask<String, String, String> {

    /**
     * Pages start at 1: page 1 holds channels 0 to 49, page 3 holds 100 to 149.
     */
    public static final int PAGE_SIZE = 50;

    public final Activity activity;
    public final int page;
    public final String categoryId;
    public final int sortMode;
    public final ResultListener listener;
    public final ArrayList<LiveStream> items = new ArrayList<>();

    public FilterTask(Activity activity, int page, String categoryId, int sortMode, ResultListener listener) {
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
            ArrayList<LiveStream> all = sortMode == 1 ? favourites() : cached();
            // A page past the end makes from at least the list size, so nothing is added and the
            // result is still "1" with an empty page. Page 0 or lower makes from negative; get
            // then throws and the task reports "0".
            int from = (page - 1) * PAGE_SIZE;
            // For example, 120 channels and page 3 give from 100 and to min(150, 120) = 120: 20
            // channels.
            int to = Math.min(from + PAGE_SIZE, all.size());
            for (int i = from; i < to; i++) {
                items.add(all.get(i));
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            // Partial results are dropped, so a "0" always comes with an empty list.
            items.clear();
            return "0";
        }
    }

    @Override
    public final void onPostExecute(String result) {
        super.onPostExecute(result);
        // Runs on the UI thread after doInBackground has finished filling items.
        listener.onResultLoaded(result, items);
    }

    /** The cached channels: those of the category for sort mode 0, newest added first for 2. */
    private ArrayList<LiveStream> cached() throws Exception {
        ArrayList<LiveStream> list = new ArrayList<>();
        // A missing or empty cache gives an empty list and the result "1", not an error.
        String json = new ActionCallback(activity, 24).prefs.getString("json_live", null);
        if (json == null || json.isEmpty()) {
            return list;
        }
        JSONArray array = new JSONArray(json);
        ArrayList<JSONObject> streams = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject stream = array.getJSONObject(i);
            // categoryId is only read in mode 0, and it is compared with category_id as text.
            if (sortMode == 0 && !categoryId.equals(stream.optString("category_id"))) {
                continue;
            }
            streams.add(stream);
        }
        if (sortMode == 2) {
            // A missing or non-numeric added counts as 0, so such channels go last; the sort is
            // stable, so equal times keep the panel's order.
            streams.sort((a, b) -> Long.compare(b.optLong("added"), a.optLong("added")));
        }
        for (JSONObject stream : streams) {
            LiveStream channel = new LiveStream();
            channel.streamId = stream.optString("stream_id");
            channel.name = stream.optString("name");
            channel.icon = stream.optString("stream_icon");
            list.add(channel);
        }
        return list;
    }

    /** The fav_live rows, newest first. */
    private ArrayList<LiveStream> favourites() {
        ArrayList<LiveStream> list = new ArrayList<>();
        Database database = new Database(activity);
        Cursor cursor = database.db.query("fav_live", new String[]{"stream_id", "name", "stream_icon"},
                null, null, null, null, "id DESC");
        while (cursor.moveToNext()) {
            LiveStream channel = new LiveStream();
            channel.streamId = cursor.getString(0);
            channel.name = cursor.getString(1);
            channel.icon = cursor.getString(2);
            list.add(channel);
        }
        // Cursor and database are closed only after every row has been read into the list.
        cursor.close();
        database.close();
        return list;
    }
}
