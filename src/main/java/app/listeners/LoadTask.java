package app.listeners;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import app.core.ActivityWrapper;
import app.model.SeriesCategoryModel;
import app.model.StreamModel;
import app.task.BitmapTask;
import app.ui.ContentAdapter;
import app.ui.adapters.ContentHolder;
import app.ui.adapters.DownloadAdapter;
import app.ui.adapters.MultiTypeListAdapter;
import app.media.session.SessionHandler;
import callback.ActionCallback;
import callbacks.DataListener;
import database.Database;
import loaders.CatchUpLiveLoader;
import loaders.CatchUpLoader;
import model.DownloadItem;
import model.LiveStream;
import model.PlaylistModel;
import model.SeriesInfoModel;
import models.Category;
import player.ui.ActionListener;
import toast.ToastUtils;
import mellelor.universal.R;
import mellelor.universal.activity.AddSingleURLActivity;
import mellelor.universal.activity.DownloadActivity;
import mellelor.universal.activity.FilterActivity;
import mellelor.universal.activity.UsersListActivity;
import mellelor.universal.activity.catchup.CatchUpActivity;
import mellelor.universal.activity.catchup.CatchUpEpgActivity;
import mellelor.universal.activity.catchup.CatchUpLiveActivity;
import mellelor.universal.activity.setting.SettingActivity;
import mellelor.universal.activity.ui.SingleStreamActivity;

/**
 * One AsyncTask for the lists a screen reads from what the app already stores; kind picks the
 * screen: 0 saves the single stream of AddSingleURLActivity, 1 the live categories of
 * FilterActivity (for its DataListener), 2 the downloads, 3 the saved accounts and playlists,
 * 4 the catch-up categories, 5 the days of a catch-up guide, 6 the catch-up channels of a
 * category, 7 clears the cache of SettingActivity, 9 the saved single streams.
 */
public final class LoadTask extends AsyncTask<String, String, String> {

    public final int kind;
    public final Activity activity;
    public final DataListener listener;
    /**
     * Filled on the background thread and read only in onPostExecute. The element type depends on
     * kind.
     */
    public final ArrayList items = new ArrayList();

    public LoadTask(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
        // This constructor leaves listener null, but kind 1 calls it in both onPreExecute and
        // onPostExecute, so kind 1 must come through the constructor below.
        this.listener = null;
    }

    public LoadTask(FilterActivity activity, int kind, DataListener listener) {
        this.kind = kind;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // Kinds 5, 7 and 9 show nothing while they load.
        switch (kind) {
            case 0:
                new AddSingleUrlRunnable((AddSingleURLActivity) activity, 1).run();
                break;
            case 1:
                listener.onStart();
                break;
            case 2:
                ((DownloadActivity) activity).loadingDialog.show();
                break;
            case 3:
                ((UsersListActivity) activity).loadingDialog.show();
                break;
            case 4:
                ((CatchUpActivity) activity).loadingDialog.show();
                break;
            case 6:
                ((CatchUpLiveActivity) activity).loadingDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public final String doInBackground(String... strings) {
        // Any exception turns into "0". Only kinds 0, 1 and 7 read the result; the others show
        // whatever items were gathered before the failure.
        try {
            switch (kind) {
                case 0:
                    return saveStream();
                case 1:
                    items.addAll(categories(false));
                    return "1";
                case 2:
                    loadDownloads();
                    return "1";
                case 3:
                    loadUsers();
                    return "1";
                case 4:
                    items.addAll(categories(true));
                    return "1";
                case 5:
                    loadDays();
                    return "1";
                case 6:
                    loadArchivedChannels();
                    return "1";
                case 7:
                    // The folders are emptied but kept. getExternalCacheDir can return null when
                    // external storage is unavailable, which delete skips.
                    delete(activity.getCacheDir());
                    delete(activity.getExternalCacheDir());
                    return "1";
                default:
                    loadStreams();
                    return "1";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    public final void onPostExecute(String result) {
        super.onPostExecute(result);
        switch (kind) {
            case 0: {
                AddSingleURLActivity screen = (AddSingleURLActivity) activity;
                screen.findViewById(R.id.loading).setVisibility(View.GONE);
                if (result.equals("1")) {
                    Toast.makeText(screen, screen.getString(R.string.signin_stream_added), Toast.LENGTH_SHORT).show();
                    new Handler().postDelayed(new AddSingleUrlRunnable(screen, 0), 500L);
                } else {
                    screen.findViewById(R.id.error_page).setVisibility(View.VISIBLE);
                }
                break;
            }
            case 1:
                listener.onLoaded(items, result.equals("1"));
                break;
            case 2: {
                DownloadActivity screen = (DownloadActivity) activity;
                screen.loadingDialog.dismiss();
                // The dialog is dismissed before the finishing check, so it is closed even when
                // the screen is going away.
                if (screen.isFinishing()) {
                    break;
                }
                // screen.items is cleared and refilled rather than replaced, because the new
                // adapter is built on that same list.
                screen.items.clear();
                screen.items.addAll(items);
                screen.recyclerView.setAdapter(new DownloadAdapter(screen, screen.items, new SessionHandler(2, screen)));
                screen.updateListVisibility();
                break;
            }
            case 3: {
                UsersListActivity screen = (UsersListActivity) activity;
                screen.loadingDialog.dismiss();
                if (screen.isFinishing()) {
                    break;
                }
                screen.items.clear();
                screen.items.addAll(items);
                screen.recyclerView.setAdapter(new ContentAdapter(screen, screen.items, new ActivityWrapper(3, screen)));
                screen.updateViews();
                break;
            }
            case 4: {
                CatchUpActivity screen = (CatchUpActivity) activity;
                screen.loadingDialog.dismiss();
                if (screen.isFinishing()) {
                    break;
                }
                screen.items.clear();
                screen.items.addAll(items);
                screen.contentHolder = new ContentHolder(screen, screen.items, new CatchUpLoader(screen));
                screen.recyclerView.setAdapter(screen.contentHolder);
                screen.updateViews();
                break;
            }
            case 5: {
                CatchUpEpgActivity screen = (CatchUpEpgActivity) activity;
                if (screen.isFinishing()) {
                    break;
                }
                screen.categories.clear();
                screen.categories.addAll(items);
                // With no days the empty state is shown and no adapter is set. This also keeps the
                // last-index lookup below from running on an empty list.
                if (screen.categories.isEmpty()) {
                    screen.setEmpty();
                    break;
                }
                // The newest day starts selected, as the list adapter selects its last row.
                MultiTypeListAdapter adapter = new MultiTypeListAdapter(screen, screen.categories, new ActivityWrapper(5, screen));
                screen.categoryList.setAdapter(adapter);
                new BitmapTask(screen, 2, (SeriesCategoryModel) screen.categories.get(screen.categories.size() - 1)).execute(new String[0]);
                break;
            }
            case 6: {
                CatchUpLiveActivity screen = (CatchUpLiveActivity) activity;
                screen.loadingDialog.dismiss();
                if (screen.isFinishing()) {
                    break;
                }
                screen.items.clear();
                screen.items.addAll(items);
                screen.contentAdapter = new ContentAdapter(screen.items, new CatchUpLiveLoader(screen));
                screen.recyclerView.setAdapter(screen.contentAdapter);
                screen.updateViews();
                break;
            }
            case 7: {
                SettingActivity screen = (SettingActivity) activity;
                if (result.equals("1")) {
                    ToastUtils.show(screen, screen.getString(R.string.signin_cache_cleared), Toast.LENGTH_SHORT);
                }
                // The screen is built again so that its cache row shows the new size.
                screen.recreate();
                break;
            }
            default: {
                SingleStreamActivity screen = (SingleStreamActivity) activity;
                if (screen.isFinishing()) {
                    break;
                }
                screen.streams.clear();
                screen.streams.addAll(items);
                screen.recyclerView.setAdapter(new ContentAdapter(screen, screen.streams, new ActionListener(9, screen)));
                screen.updateEmptyState();
                break;
            }
        }
    }

    /**
     * Kind 0: the stream is kept only when its address answers without an HTTP error; the new row
     * goes to tbl_single_stream.
     */
    private String saveStream() throws Exception {
        AddSingleURLActivity screen = (AddSingleURLActivity) activity;
        String name = screen.nameInput.getText().toString();
        String url = screen.urlInput.getText().toString();
        // A malformed address, or one that is not HTTP or HTTPS and so fails the cast, throws here
        // and becomes "0".
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        int code = connection.getResponseCode();
        connection.disconnect();
        // Any status below 400 counts as reachable, redirects included.
        if (code >= 400) {
            return "0";
        }
        Database database = new Database(screen);
        ContentValues values = new ContentValues();
        values.put("title", name);
        values.put("url", url);
        database.db.insert("tbl_single_stream", null, values);
        database.close();
        return "1";
    }

    /**
     * The live categories of the cached json_live_cat, in the panel's order; with archivedOnly,
     * just those holding a channel of the cached json_live that has an archive (tv_archive 1).
     */
    private ArrayList<Category> categories(boolean archivedOnly) throws Exception {
        ActionCallback cache = new ActionCallback(activity, 24);
        ArrayList<Category> list = new ArrayList<>();
        String json = cache.prefs.getString("json_live_cat", null);
        // With no cached categories the list is empty, not an error.
        if (json == null || json.isEmpty()) {
            return list;
        }
        HashSet<String> archived = new HashSet<>();
        if (archivedOnly) {
            String streams = cache.prefs.getString("json_live", null);
            if (streams != null && !streams.isEmpty()) {
                JSONArray array = new JSONArray(streams);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject stream = array.getJSONObject(i);
                    // A stream without tv_archive defaults to 0 and so gives no archive.
                    if (stream.optInt("tv_archive", 0) == 1) {
                        archived.add(stream.optString("category_id"));
                    }
                }
            }
        }
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject category = array.getJSONObject(i);
            String id = category.optString("category_id");
            // Ids are compared as the text optString returns on both sides, so a numeric id and
            // its string form match.
            if (!archivedOnly || archived.contains(id)) {
                list.add(new Category(id, category.optString("category_name")));
            }
        }
        // By name when the general settings ask for it, as SeriesLoader orders the other lists.
        if (cache.prefs.getBoolean("is_categories_order", false)) {
            // Collections.sort is stable, so categories with names that differ only in case keep
            // the panel's order.
            Collections.sort(list, (a, b) -> a.name.compareToIgnoreCase(b.name));
        }
        return list;
    }

    /** Kind 6: the channels of the screen's category that have an archive, from json_live. */
    private void loadArchivedChannels() throws Exception {
        CatchUpLiveActivity screen = (CatchUpLiveActivity) activity;
        String json = screen.actionCallback.prefs.getString("json_live", null);
        if (json == null || json.isEmpty()) {
            return;
        }
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject stream = array.getJSONObject(i);
            // The category match is on text, so screen.categoryId must hold the id in the form
            // optString gives.
            if (stream.optInt("tv_archive", 0) == 1 && stream.optString("category_id").equals(screen.categoryId)) {
                LiveStream channel = new LiveStream();
                channel.streamId = stream.optString("stream_id");
                channel.name = stream.optString("name");
                channel.icon = stream.optString("stream_icon");
                items.add(channel);
            }
        }
    }

    /**
     * Kind 5: one row per day of the guide's programmes, oldest first; the id is the day
     * (yyyy-MM-dd), which the day's programme load matches against each start.
     */
    private void loadDays() {
        CatchUpEpgActivity screen = (CatchUpEpgActivity) activity;
        ArrayList<String> days = new ArrayList<>();
        for (Object entry : screen.arrayList) {
            String start = ((SeriesInfoModel) entry).start;
            // The first ten characters are the date part, e.g. "yyyy-MM-dd HH:mm:ss" keeps
            // "yyyy-MM-dd". A shorter start is kept whole as its own day.
            String day = start.length() >= 10 ? start.substring(0, 10) : start;
            // Days keep the order in which they first appear, so the rows run oldest first only
            // when the programmes are sorted by start.
            if (!days.contains(day)) {
                days.add(day);
            }
        }
        for (String day : days) {
            SeriesCategoryModel category = new SeriesCategoryModel();
            category.id = day;
            category.name = day;
            items.add(category);
        }
    }

    /**
     * Kind 2: the rows of download_movie, newest first, with the name and icon as stored before
     * encoding; each plays from the file its download saved (ApiClient.startDownload's temp
     * folder, the row's temp_name and container).
     */
    private void loadDownloads() {
        // The screen owns this database, so it is not closed here, unlike loadUsers, which opens
        // and closes its own.
        Database database = ((DownloadActivity) activity).database;
        Cursor cursor = database.db.query("download_movie",
                new String[]{"stream_id", "name", "stream_icon", "temp_name", "container"},
                null, null, null, null, "id DESC");
        // getExternalFilesDir can return null, which throws here and gives "0".
        File folder = new File(activity.getExternalFilesDir("").getAbsolutePath() + File.separator + "/temp");
        while (cursor.moveToNext()) {
            // An encoded apostrophe in the name is restored and the icon is Base64-decoded. The
            // file name is temp_name directly followed by container, with nothing between them.
            DownloadItem item = new DownloadItem(cursor.getString(1).replace("%27", "'"), cursor.getString(0),
                    new String(Base64.decode(cursor.getString(2), Base64.DEFAULT)),
                    new File(folder, cursor.getString(3) + cursor.getString(4)).getPath(),
                    cursor.getString(4));
            item.tempName = cursor.getString(3);
            items.add(item);
        }
        cursor.close();
    }

    /** Kind 3: the saved accounts and playlists of tbl_users, newest first. */
    private void loadUsers() {
        Database database = new Database(activity);
        Cursor cursor = database.db.query("tbl_users",
                new String[]{"id", "name", "username", "password", "url", "type"},
                null, null, null, null, "id DESC");
        while (cursor.moveToNext()) {
            PlaylistModel item = new PlaylistModel(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5));
            item.size = "";
            items.add(item);
        }
        cursor.close();
        database.close();
    }

    /** Kind 9: the saved single streams of tbl_single_stream, oldest first. */
    private void loadStreams() {
        // The screen owns this database, so the cursor is closed but the database is not.
        Database database = ((SingleStreamActivity) activity).streamStore;
        Cursor cursor = database.db.query("tbl_single_stream", new String[]{"title", "url"},
                null, null, null, null, "id ASC");
        while (cursor.moveToNext()) {
            StreamModel stream = new StreamModel();
            stream.title = cursor.getString(0);
            stream.url = cursor.getString(1);
            stream.size = "";
            items.add(stream);
        }
        cursor.close();
    }

    /**
     * Children are removed depth first, because File.delete fails on a folder that is not empty.
     * The folder passed in is itself kept.
     */
    private static void delete(File file) {
        if (file == null) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    delete(child);
                }
                // The result is ignored, so a file that cannot be removed stays without an error.
                child.delete();
            }
        }
    }
}
