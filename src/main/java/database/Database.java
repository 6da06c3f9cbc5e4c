package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import model.LiveStream;
import model.PlaylistModel;
import models.CategoryModel;
import models.FavoriteMovie;
import models.FavoriteSeries;
import prefs.AppPrefs;

/**
 * The app's SQLite store. Tables:
 * <ul>
 * <li>tbl_dns_xui, tbl_dns_stream: saved servers (dns_title, dns_base) offered by the sign-in form;</li>
 * <li>fav_live, recent_live: channels (stream_id, name, stream_icon);</li>
 * <li>fav_movie: movies (stream_id, name, stream_icon, rating);</li>
 * <li>fav_series: series (series_id, name, cover, rating);</li>
 * <li>download_movie: downloaded movies (stream_id, name, stream_icon, video_url, container,
 * temp_name), written by MultiTask with the name's apostrophes stored as %27 and the icon and URL
 * encoded by prefs;</li>
 * <li>movie_seek, epi_seek: playback positions (stream_id, stream_name, seek_position);</li>
 * <li>tbl_users: saved accounts and playlists (name, username, password, url, type).</li>
 * <li>tbl_single_stream: saved single streams (title, url), added by AddSingleURLActivity.</li>
 * </ul>
 * Every table has an autoincrement id, so the newest row has the highest id. The connection in db
 * is opened by the constructor and stays open until close().
 */
public class Database extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "app.db";
    /**
     * onUpgrade only runs onCreate, so raising this creates missing tables but never changes the
     * columns of an existing one.
     */
    private static final int DATABASE_VERSION = 1;

    public final AppPrefs prefs;
    public final SQLiteDatabase db;

    public Database(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        prefs = new AppPrefs(context);
        // Opens the file here, creating it on first run, so building a Database does disk work on
        // the calling thread.
        db = getWritableDatabase();
    }

    /**
     * Creates the tables that do not exist yet, so it may run again on an existing database (as
     * MyApplication does at every start).
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_dns_xui (id INTEGER PRIMARY KEY AUTOINCREMENT, dns_title TEXT, dns_base TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_dns_stream (id INTEGER PRIMARY KEY AUTOINCREMENT, dns_title TEXT, dns_base TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS fav_live (id INTEGER PRIMARY KEY AUTOINCREMENT, stream_id TEXT, name TEXT, stream_icon TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS recent_live (id INTEGER PRIMARY KEY AUTOINCREMENT, stream_id TEXT, name TEXT, stream_icon TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS fav_movie (id INTEGER PRIMARY KEY AUTOINCREMENT, stream_id TEXT, name TEXT, stream_icon TEXT, rating TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS fav_series (id INTEGER PRIMARY KEY AUTOINCREMENT, series_id TEXT, name TEXT, cover TEXT, rating TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS download_movie (id INTEGER PRIMARY KEY AUTOINCREMENT, stream_id TEXT, name TEXT, stream_icon TEXT, video_url TEXT, container TEXT, temp_name TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS movie_seek (id INTEGER PRIMARY KEY AUTOINCREMENT, stream_id TEXT, stream_name TEXT, seek_position INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS epi_seek (id INTEGER PRIMARY KEY AUTOINCREMENT, stream_id TEXT, stream_name TEXT, seek_position INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_users (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, username TEXT, password TEXT, url TEXT, type TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_single_stream (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every existing row is kept; see DATABASE_VERSION.
        onCreate(db);
    }

    /**
     * The saved servers of a DNS table (tbl_dns_xui or tbl_dns_stream), oldest first, as
     * CategoryModel(title, url).
     */
    public ArrayList<CategoryModel> queryTable(String table) {
        ArrayList<CategoryModel> list = new ArrayList<>();
        // The column order fixes the indexes read below: 0 is the title, 1 the address.
        Cursor cursor = db.query(table, new String[]{"dns_title", "dns_base"}, null, null, null, null, "id ASC");
        while (cursor.moveToNext()) {
            list.add(new CategoryModel(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return list;
    }

    /**
     * Whether id is stored in a favourite or recent table. fav_series is keyed by series_id, the
     * other tables by stream_id.
     */
    public Boolean isFavourite(String table, String id) {
        String column = table.equals("fav_series") ? "series_id" : "stream_id";
        return hasRow(table, column + "=?", new String[]{id});
    }

    /**
     * Stores a channel as the newest row of table (fav_live or recent_live). A row with the same
     * stream_id is replaced, and with limit above 0 only the newest limit rows are kept.
     */
    public void addFavourite(String table, LiveStream item, int limit) {
        ContentValues values = new ContentValues();
        values.put("stream_id", item.streamId);
        values.put("name", item.name);
        values.put("stream_icon", item.icon);
        addRow(table, "stream_id", item.streamId, values, limit);
    }

    /** Stores a movie as the newest row of table (fav_movie), as for a channel. */
    public void addFavourite(String table, FavoriteMovie item, int limit) {
        ContentValues values = new ContentValues();
        values.put("stream_id", item.streamId);
        values.put("name", item.name);
        values.put("stream_icon", item.icon);
        values.put("rating", item.rating);
        addRow(table, "stream_id", item.streamId, values, limit);
    }

    /** Stores a series as the newest row of table (fav_series), keyed by series_id. */
    public void addFavourite(String table, FavoriteSeries item, int limit) {
        ContentValues values = new ContentValues();
        values.put("series_id", item.seriesId);
        values.put("name", item.name);
        values.put("cover", item.cover);
        values.put("rating", item.rating);
        addRow(table, "series_id", item.seriesId, values, limit);
    }

    /** Whether a playback position is stored for this stream in table (movie_seek or epi_seek). */
    public Boolean hasSeek(String table, String streamId, String streamName) {
        // Both the id and the name must match; the same id under another name counts as no
        // position.
        return hasRow(table, "stream_id=? AND stream_name=?", new String[]{streamId, streamName});
    }

    /** The stored playback position for this stream in table, or 0 when none is stored. */
    public long getSeekPosition(String table, String streamId, String streamName) {
        // 0 is also what a missing row returns, so a stored 0 and no row look the same to callers.
        long position = 0;
        Cursor cursor = db.query(table, new String[]{"seek_position"}, "stream_id=? AND stream_name=?",
                new String[]{streamId, streamName}, null, null, "id DESC", "1");
        if (cursor.moveToFirst()) {
            position = cursor.getLong(0);
        }
        cursor.close();
        return position;
    }

    /**
     * Whether a download with this name and container is stored. The name is matched the way
     * MultiTask stores it, with apostrophes as %27.
     */
    public Boolean exists(String name, String container) {
        // Example: "Tom's Film" is looked up as "Tom%27s Film".
        return hasRow("download_movie", "name=? AND container=?", new String[]{name.replace("'", "%27"), container});
    }

    /** Whether a download of this stream in this container is stored. */
    public Boolean isDownloaded(String streamId, String container) {
        return hasRow("download_movie", "stream_id=? AND container=?", new String[]{streamId, container});
    }

    /**
     * Saves an account or playlist. A saved entry of the same type, url and username is replaced,
     * so signing in again does not list it twice.
     */
    public void insertPlaylist(PlaylistModel item) {
        // Deleting first gives the saved entry a new, highest id, so it becomes the newest row.
        db.delete("tbl_users", "type=? AND url=? AND username=?", new String[]{item.type, item.url, item.username});
        ContentValues values = new ContentValues();
        values.put("name", item.name);
        values.put("username", item.username);
        values.put("password", item.password);
        values.put("url", item.url);
        values.put("type", item.type);
        db.insert("tbl_users", null, values);
    }

    /**
     * Drops what belongs to the signed-in account: favourites, recent channels and playback
     * positions. Downloads, saved accounts and saved servers stay.
     */
    public void clearAll() {
        db.delete("fav_live", null, null);
        db.delete("fav_movie", null, null);
        db.delete("fav_series", null, null);
        db.delete("recent_live", null, null);
        db.delete("movie_seek", null, null);
        db.delete("epi_seek", null, null);
    }

    private Boolean hasRow(String table, String selection, String[] selectionArgs) {
        // LIMIT 1: only existence is asked, so the count is 0 or 1.
        Cursor cursor = db.query(table, new String[]{"id"}, selection, selectionArgs, null, null, null, "1");
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }

    /**
     * Shared by the addFavourite overloads; keyColumn names the column that identifies an item.
     */
    private void addRow(String table, String keyColumn, String key, ContentValues values, int limit) {
        // Delete then insert, rather than update, so a re-added item takes the highest id and
        // moves to the top of the newest-first order.
        db.delete(table, keyColumn + "=?", new String[]{key});
        db.insert(table, null, values);
        if (limit > 0) {
            // Keeps the limit rows with the highest ids: with limit 20 and 21 rows, the oldest is
            // dropped. table is written into the subquery text, so it must be a fixed table name.
            db.delete(table, "id NOT IN (SELECT id FROM " + table + " ORDER BY id DESC LIMIT ?)",
                    new String[]{String.valueOf(limit)});
        }
    }
}
