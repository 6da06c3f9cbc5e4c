package app.sync;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;

import callback.ActionCallback;
import callbacks.ResultListener;
import mellelor.universal.activity.PlaylistLiveTvActivity;
import mellelor.universal.activity.PlaylistMovieActivity;
import mellelor.universal.activity.SearchActivity;
import model.LiveStream;
import models.FavoriteMovie;

/**
 * Loads one page of a group of the cached M3U playlist (json_playlist) for its listener: for
 * PlaylistMovieActivity the group's movies as FavoriteMovie, for PlaylistLiveTvActivity its live
 * channels and for FilterPlaylistActivity all its entries, as LiveStream whose stream id is the
 * stream address (how the player takes a playlist channel). For SearchActivity the string is the
 * searched text, matched in the names of its page's kind ("MoviePlaylist" movies, otherwise live
 * channels) instead of a group. A page holds up to PAGE_SIZE entries;
 * a page past the end is empty, which the screens take as the end of the list.
 */
public final class PlaylistTask extends AsyncTask<String, String, String> {

    public static final int PAGE_SIZE = 50;

    public final Activity activity;
    public final int page;
    public final String group;
    public final ResultListener listener;
    /**
     * Holds FavoriteMovie or LiveStream depending on the screen. It is filled in doInBackground
     * and read in onPostExecute on the main thread.
     */
    public final ArrayList items = new ArrayList();

    public PlaylistTask(Activity activity, int page, String group, ResultListener listener) {
        this.activity = activity;
        this.page = page;
        this.group = group;
        this.listener = listener;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // Runs on the main thread before any background work starts.
        listener.onStart();
    }

    @Override
    public final String doInBackground(String... strings) {
        try {
            String json = new ActionCallback(activity, 24).prefs.getString("json_playlist", null);
            // A missing or empty cache is not an error: the listener gets "1" with an empty page.
            if (json == null || json.isEmpty()) {
                return "1";
            }
            ArrayList<JSONObject> entries = new ArrayList<>();
            // Worked out once, before the loop. It also makes search hits on the movie page
            // FavoriteMovie further down.
            boolean movieSearch = activity instanceof SearchActivity && "MoviePlaylist".equals(((SearchActivity) activity).page);
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject entry = array.getJSONObject(i);
                boolean movie = PlaylistLoadTask.isMovie(entry.optString("url"));
                if (activity instanceof SearchActivity) {
                    // The search screen's text is matched in the names, for its page's kind.
                    if (!entry.optString("name").toLowerCase(Locale.ROOT).contains(group.toLowerCase(Locale.ROOT))
                            || movie != movieSearch) {
                        continue;
                    }
                } else if (!group.equals(entry.optString("group"))) {
                    continue;
                }
                // The group test alone does not separate the kinds. Movie screens drop live
                // entries and live screens drop movies, while other screens, such as
                // FilterPlaylistActivity, keep both.
                if ((activity instanceof PlaylistMovieActivity && !movie)
                        || (activity instanceof PlaylistLiveTvActivity && movie)) {
                    continue;
                }
                entries.add(entry);
            }
            // Pages start at 1: page 1 covers entries 0 to 49 and page 3 covers 100 to 149. With
            // 120 matches, page 3 stops at 120, and page 4 starts past the end and adds nothing.
            int from = (page - 1) * PAGE_SIZE;
            int to = Math.min(from + PAGE_SIZE, entries.size());
            for (int i = from; i < to; i++) {
                JSONObject entry = entries.get(i);
                String url = entry.optString("url");
                if (activity instanceof PlaylistMovieActivity || movieSearch) {
                    items.add(new FavoriteMovie(entry.optString("name"), url, entry.optString("logo"), "", url));
                } else {
                    LiveStream channel = new LiveStream();
                    channel.streamId = url;
                    channel.name = entry.optString("name");
                    channel.icon = entry.optString("logo");
                    items.add(channel);
                }
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            // Entries added before the failure are dropped, so "0" always arrives with an empty
            // list.
            items.clear();
            return "0";
        }
    }

    @Override
    public final void onPostExecute(String result) {
        super.onPostExecute(result);
        listener.onResultLoaded(result, items);
    }
}
