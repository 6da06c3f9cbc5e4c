package app.sync;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.listener.PlaylistResultListener;
import app.listeners.PlaylistLiveCallback;
import app.listeners.PlaylistMovieCallback;
import app.listeners.SignInHolder;
import app.ui.adapters.FilterAdapter;
import callback.ActionCallback;
import callbacks.DataListener;
import mellelor.universal.R;
import mellelor.universal.activity.FilterPlaylistActivity;
import mellelor.universal.activity.PlaylistLiveTvActivity;
import mellelor.universal.activity.PlaylistMovieActivity;
import models.Category;
import models.PlaylistEntry;
import models.PlaylistItem;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The M3U playlists. Kind 0 reads a playlist, from a file the user picked or from its address,
 * and hands its entries (PlaylistItem, from the #EXTINF lines) to the listener, which caches them
 * as json_playlist. The other kinds list the groups of the cached playlist as categories: 3 all
 * of them for FilterPlaylistActivity (its DataListener), 4 those holding live channels for
 * PlaylistLiveTvActivity and 5 those holding movies for PlaylistMovieActivity, which this task
 * fills and opens on the first group.
 */
public final class PlaylistLoadTask extends AsyncTask<String, String, String> {

    /**
     * A value ends at its next quote; a missing attribute gives an empty text through attribute().
     */
    private static final Pattern LOGO = Pattern.compile("tvg-logo=\"([^\"]*)\"");
    private static final Pattern GROUP = Pattern.compile("group-title=\"([^\"]*)\"");

    public final int kind;
    public final Activity activity;
    public final Boolean fromFile;
    public final String source;
    /**
     * Its type follows kind: PlaylistResultListener for 0, DataListener for 3, SignInHolder
     * otherwise; the casts in onPreExecute and onPostExecute rely on this pairing.
     */
    public final Object listener;
    /**
     * Holds PlaylistItem entries for kind 0, Category for kind 3 and PlaylistEntry for kinds 4 and
     * 5.
     */
    public final ArrayList items = new ArrayList();
    public String message = "";

    public PlaylistLoadTask(Activity activity, Boolean fromFile, String source, PlaylistResultListener listener) {
        this.kind = 0;
        this.activity = activity;
        this.fromFile = fromFile;
        this.source = source;
        this.listener = listener;
    }

    public PlaylistLoadTask(FilterPlaylistActivity activity, int kind, DataListener listener) {
        this.kind = kind;
        this.activity = activity;
        this.fromFile = false;
        this.source = "";
        this.listener = listener;
    }

    /**
     * With a holder, kind 4 takes the live screen's path and any other kind the movie screen's, so
     * the holder's activity must match the kind or the cast fails.
     */
    public PlaylistLoadTask(Activity activity, int kind, SignInHolder holder) {
        this.kind = kind;
        this.activity = activity;
        this.fromFile = false;
        this.source = "";
        this.listener = holder;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        switch (kind) {
            case 0:
                ((PlaylistResultListener) listener).onStart();
                break;
            case 3:
                ((DataListener) listener).onStart();
                break;
            case 4:
                ((PlaylistLiveTvActivity) ((SignInHolder) listener).activity).loadingDialog.show();
                break;
            default:
                ((PlaylistMovieActivity) ((SignInHolder) listener).activity).loadingDialog.show();
                break;
        }
    }

    @Override
    public final String doInBackground(String... strings) {
        try {
            if (kind == 0) {
                // Only Boolean.TRUE reads the picked file; false or null downloads from the
                // address.
                items.addAll(parse(Boolean.TRUE.equals(fromFile)
                        ? activity.getContentResolver().openInputStream(Uri.parse(source)) : download()));
            } else {
                loadGroups();
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            // Partial entries are dropped; message is filled only on failure.
            items.clear();
            message = activity.getString(R.string.lists_playlist_error);
            return "0";
        }
    }

    @Override
    public final void onPostExecute(String result) {
        super.onPostExecute(result);
        switch (kind) {
            case 0:
                ((PlaylistResultListener) listener).onPlaylistAdded(result, message, items);
                break;
            case 3:
                ((DataListener) listener).onLoaded(items, result.equals("1"));
                break;
            case 4: {
                PlaylistLiveTvActivity screen = (PlaylistLiveTvActivity) ((SignInHolder) listener).activity;
                screen.loadingDialog.dismiss();
                // The dialog is dismissed before the finishing check, so it is closed even when
                // the screen is going away.
                if (screen.isFinishing()) {
                    break;
                }
                // A failed or empty load leaves the screen's list as it was and only updates what
                // is shown.
                if (!result.equals("1") || items.isEmpty()) {
                    screen.updateContentVisibility();
                    break;
                }
                screen.items.clear();
                screen.items.addAll(items);
                // A new adapter is built over the refilled list, and selection and query are set
                // before playSelected, which opens the first group.
                screen.categoryAdapter = new FilterAdapter(screen, screen.items, new PlaylistLiveCallback(screen, 2));
                screen.sideList.setAdapter(screen.categoryAdapter);
                screen.categoryAdapter.setSelected(0);
                screen.selectedIndex = 0;
                screen.categoryQuery = screen.items.get(0).query;
                screen.playSelected();
                break;
            }
            default: {
                PlaylistMovieActivity screen = (PlaylistMovieActivity) ((SignInHolder) listener).activity;
                screen.loadingDialog.dismiss();
                if (screen.isFinishing()) {
                    break;
                }
                if (!result.equals("1") || items.isEmpty()) {
                    screen.updateContentVisibility();
                    break;
                }
                screen.items.clear();
                screen.items.addAll(items);
                screen.categoryAdapter = new FilterAdapter(screen, screen.items, new PlaylistMovieCallback(screen, 3));
                // As for the live screen, the first group is selected and opened.
                screen.sideList.setAdapter(screen.categoryAdapter);
                screen.categoryAdapter.setSelected(0);
                screen.selectedIndex = 0;
                screen.categoryQuery = screen.items.get(0).query;
                screen.playSelected();
                break;
            }
        }
    }

    /** Movies and series episodes, by their panel path or their file type; anything else is live. */
    public static boolean isMovie(String url) {
        String lower = url.toLowerCase(Locale.ROOT);
        // Lower-cased first, so ".MP4" counts; "a.mp4?x=1" does not end in ".mp4" and counts as
        // live unless its path has /movie/ or /series/.
        return lower.contains("/movie/") || lower.contains("/series/")
                || lower.endsWith(".mp4") || lower.endsWith(".mkv") || lower.endsWith(".avi");
    }

    private InputStream download() throws IOException {
        // The body stays open for parse, whose reader close also closes the stream.
        Response response = new OkHttpClient().newCall(new Request.Builder().url(source).build()).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code());
        }
        return response.body().byteStream();
    }

    /**
     * The entries of an M3U text: each #EXTINF line gives the name (after the comma that ends its
     * attributes), the logo and the group of the address on the next line that is not a comment.
     */
    private static ArrayList<PlaylistItem> parse(InputStream input) throws IOException {
        ArrayList<PlaylistItem> entries = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
        String info = null;
        String line;
        while ((line = reader.readLine()) != null) {
            // Surrounding spaces are trimmed, so an indented #EXTINF or address still matches.
            line = line.trim();
            if (line.startsWith("#EXTINF")) {
                // A second #EXTINF before any address replaces the first, which is dropped.
                info = line;
            } else if (!line.isEmpty() && !line.startsWith("#") && info != null) {
                entries.add(new PlaylistItem(nameOf(info), attribute(LOGO, info), attribute(GROUP, info), line));
                // Cleared so one #EXTINF gives at most one entry.
                info = null;
            }
        }
        reader.close();
        return entries;
    }

    private static String attribute(Pattern pattern, String info) {
        Matcher matcher = pattern.matcher(info);
        return matcher.find() ? matcher.group(1) : "";
    }

    private static String nameOf(String info) {
        boolean quoted = false;
        for (int i = 0; i < info.length(); i++) {
            char c = info.charAt(i);
            // Quotes are tracked so a comma inside a value does not end the attributes: #EXTINF:-1
            // group-title="News, Local",Channel One gives "Channel One".
            if (c == '"') {
                quoted = !quoted;
            } else if (c == ',' && !quoted) {
                return info.substring(i + 1).trim();
            }
        }
        // A line with no comma outside quotes gives an empty name.
        return "";
    }

    /** The groups of the cached playlist, in playlist order, each once. */
    private void loadGroups() throws Exception {
        // An empty cache adds no groups and still ends as "1"; the live and movie screens then
        // only update what is shown.
        String json = new ActionCallback(activity, 24).prefs.getString("json_playlist", null);
        if (json == null || json.isEmpty()) {
            return;
        }
        ArrayList<String> groups = new ArrayList<>();
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject entry = array.getJSONObject(i);
            boolean movie = isMovie(entry.optString("url"));
            // Kind 3 keeps every entry; 4 keeps live ones, 5 keeps movies.
            if ((kind == 4 && movie) || (kind == 5 && !movie)) {
                continue;
            }
            String group = entry.optString("group");
            // The first sighting fixes a group's place; entries without a group share one
            // empty-named group.
            if (!groups.contains(group)) {
                groups.add(group);
            }
        }
        for (String group : groups) {
            // For kind 3 the group text serves as both values of the Category.
            items.add(kind == 3 ? new Category(group, group) : new PlaylistEntry(group));
        }
    }
}
