package app.task;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.core.ActivityWrapper;
import app.model.SeriesCategoryModel;
import app.ui.adapters.MultiTypeListAdapter;
import app.ui.adapters.SignInDeviceAdapter;
import callback.ActionCallback;
import model.LiveStream;
import model.SeriesInfoModel;
import mellelor.universal.activity.RadioActivity;
import mellelor.universal.activity.catchup.CatchUpEpgActivity;
import mellelor.universal.activity.epg.EPGOneActivity;
import mellelor.universal.activity.epg.EPGTwoActivity;
import player.ui.ActionListener;

/**
 * One AsyncTask for the lists some screens build from what the app already stores; mode picks
 * the screen: 1 the channels of EPGOneActivity, 2 the programmes of one day of
 * CatchUpEpgActivity, 3 the stations of RadioActivity, 4 the channels of EPGTwoActivity. Mode 0
 * prepares a loaded bitmap for drawing off the main thread.
 */
public final class BitmapTask extends AsyncTask {

    /**
     * The mode must match the constructor used, since every callback casts target and extra by
     * mode.
     */
    public final int mode;
    public final Object target;
    public final Object extra;
    /**
     * Filled in doInBackground and read in onPostExecute. An AsyncTask runs only once, so the list
     * is never reused.
     */
    public final ArrayList items = new ArrayList();

    /**
     * Mode 0: run with the holder's bitmap as the parameter; listener carries the image callback
     * that handed the bitmap over.
     */
    public BitmapTask(BitmapHolder holder, int mode, ActionListener listener) {
        this.mode = mode;
        this.target = holder;
        this.extra = listener;
    }

    /**
     * Mode 1: the channels of the screen's category, from the cached json_live.
     */
    public BitmapTask(EPGOneActivity activity) {
        this.mode = 1;
        this.target = activity;
        this.extra = activity.categoryId;
    }

    /**
     * Mode 2: the programmes of the guide whose start falls on the day of category (its id is
     * the day, yyyy-MM-dd).
     */
    public BitmapTask(CatchUpEpgActivity activity, int mode, SeriesCategoryModel category) {
        // Any mode other than 0, 1, 3 or 4 takes the catch-up path, so callers must pass one
        // outside those.
        this.mode = mode;
        this.target = activity;
        this.extra = category;
    }

    /**
     * Mode 3: the radio stations of the cached json_live (stream_type radio_streams).
     */
    public BitmapTask(RadioActivity activity) {
        this.mode = 3;
        this.target = activity;
        this.extra = null;
    }

    /**
     * Mode 4: the channels of the screen's category, from the cached json_live.
     */
    public BitmapTask(EPGTwoActivity activity) {
        this.mode = 4;
        this.target = activity;
        this.extra = activity.categoryId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        switch (mode) {
            case 1:
                ((EPGOneActivity) target).progressBar.setVisibility(View.VISIBLE);
                break;
            case 4:
                ((EPGTwoActivity) target).progressBar.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            switch (mode) {
                case 0:
                    ((Bitmap) params[0]).prepareToDraw();
                    return "1";
                case 1:
                    loadChannels(((EPGOneActivity) target).actionCallback);
                    return "1";
                case 3:
                    loadStations((RadioActivity) target);
                    return "1";
                case 4:
                    loadChannels(((EPGTwoActivity) target).actionCallback);
                    return "1";
                default: {
                    // A plain prefix match on the text. A start not written as yyyy-MM-dd first
                    // never matches any day.
                    String day = ((SeriesCategoryModel) extra).id;
                    for (Object entry : ((CatchUpEpgActivity) target).arrayList) {
                        if (((SeriesInfoModel) entry).start.startsWith(day)) {
                            items.add(entry);
                        }
                    }
                    return "1";
                }
            }
        } catch (Exception e) {
            // onPostExecute ignores this result string.
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        switch (mode) {
            case 0:
                return;
            case 1: {
                EPGOneActivity screen = (EPGOneActivity) target;
                screen.progressBar.setVisibility(View.GONE);
                // The progress bar is hidden before the finishing check, so it is cleared even on
                // a closing screen. A finishing screen keeps its old list.
                if (screen.isFinishing()) {
                    return;
                }
                // The list object is kept and refilled, while the adapter is rebuilt on every
                // load.
                screen.streams.clear();
                screen.streams.addAll(items);
                screen.adapter = new MultiTypeListAdapter(screen, screen.streams, new ActivityWrapper(22, screen), (byte) 0);
                screen.logoList.setAdapter(screen.adapter);
                // The first channel's guide opens at once, as the list starts on it, while the
                // general settings' EPG autoplay (is_autoplay_epg) is on.
                if (!screen.streams.isEmpty() && screen.settings.preferences.getBoolean("is_autoplay_epg", false)) {
                    screen.addLogoSection();
                }
                return;
            }
            case 3: {
                RadioActivity screen = (RadioActivity) target;
                if (screen.isFinishing()) {
                    return;
                }
                screen.stations.clear();
                screen.stations.addAll(items);
                screen.showStations();
                return;
            }
            case 4: {
                EPGTwoActivity screen = (EPGTwoActivity) target;
                screen.progressBar.setVisibility(View.GONE);
                if (screen.isFinishing()) {
                    return;
                }
                screen.streams.clear();
                screen.streams.addAll(items);
                screen.adapter = new MultiTypeListAdapter(screen, screen.streams, new ActivityWrapper(23, screen), (byte) 0);
                screen.channelList.setAdapter(screen.adapter);
                // Same autoplay setting as mode 1, but here the guide loaded is that of the
                // channel at selectedIndex.
                if (!screen.streams.isEmpty() && screen.settings.preferences.getBoolean("is_autoplay_epg", false)) {
                    screen.loadEpg(screen.selectedIndex);
                }
                return;
            }
            default: {
                CatchUpEpgActivity screen = (CatchUpEpgActivity) target;
                if (screen.isFinishing()) {
                    return;
                }
                screen.programs.clear();
                screen.programs.addAll(items);
                // A new adapter on each load picks up the screen's current time format.
                screen.programList.setAdapter(new SignInDeviceAdapter(screen.credentials.getTimeFormat(), screen.programs, new ActivityWrapper(16, screen)));
                return;
            }
        }
    }

    /**
     * The entries of the cached json_live whose stream_type is radio_streams.
     */
    private void loadStations(RadioActivity activity) throws Exception {
        String json = new ActionCallback(activity, 24).prefs.getString("json_live", null);
        // With no cached list, items stays empty and the screen shows an empty list.
        if (json == null || json.isEmpty()) {
            return;
        }
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject stream = array.getJSONObject(i);
            // Exact, case-sensitive match; entries with no stream_type give "" and are left out.
            if (stream.optString("stream_type").equals("radio_streams")) {
                LiveStream station = new LiveStream();
                // The stream id is kept as the text from the cache.
                station.streamId = stream.optString("stream_id");
                station.name = stream.optString("name");
                station.icon = stream.optString("stream_icon");
                items.add(station);
            }
        }
    }

    /**
     * The channels of the cached json_live in the category held in extra; with no category (null
     * or "0") every channel.
     */
    private void loadChannels(ActionCallback cache) throws Exception {
        String json = cache.prefs.getString("json_live", null);
        if (json == null || json.isEmpty()) {
            return;
        }
        String categoryId = (String) extra;
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject stream = array.getJSONObject(i);
            // A category of "0" means all channels. Otherwise category_id must equal it exactly as
            // text.
            if (categoryId == null || categoryId.equals("0") || categoryId.equals(stream.optString("category_id"))) {
                LiveStream channel = new LiveStream();
                channel.streamId = stream.optString("stream_id");
                channel.name = stream.optString("name");
                channel.icon = stream.optString("stream_icon");
                items.add(channel);
            }
        }
    }
}
