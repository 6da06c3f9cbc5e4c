package mellelor.universal.activity;

import app.task.BaseActivity;

import app.task2.ApiClient;

import app.listeners.BlurImageTarget;
import app.listeners.ClickDispatcher;
import app.listeners.EpisodeSelectListener;
import app.listeners.SeriesDetailsClickListener;

import app.model.Episode;
import app.model.SeriesCategoryModel;
import model.SeriesInfoModel;

import app.ui.ContentAdapter;
import app.ui.adapters.MultiTypeListAdapter;

import database.Database;

import dialog.DialogUtils;

import loading.LoadingDialog;

import settings.AccountSettings;

import toast.ToastUtils;

import utils.AppUtils;

import mellelor.universal.R;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Series details for the series passed in the intent extras (series_id, series_name,
 * series_rating, series_cover): its info, favourite, trailer and share buttons, the list of
 * seasons and the episodes of the chosen season. Everything comes from the panel's
 * get_series_info reply; a tapped episode goes through the ad gate (apiClient) to the player.
 */
public class DetailsSeriesActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    public String seriesId, seriesName, seriesIcon, seriesRating;
    public String trailerUrl = "";
    public int themeResId;
    public Database database;
    public ApiClient apiClient;
    public AccountSettings settings;
    public LoadingDialog loadingDialog;

    public ImageView favoriteIcon;
    public ImageView posterImage;
    public TextView titleText, ratingText, genreText, releaseText, directorText, castText, plotText;
    public View trailerButton;
    public RecyclerView seasonList, episodeList;
    public EpisodeSelectListener episodeListener;
    public ContentAdapter episodeAdapter;

    public final ArrayList<SeriesCategoryModel> seasons = new ArrayList<>();
    public final ArrayList<Episode> episodes = new ArrayList<>();
    /** The episodes of every season of the reply, by season id. */
    public final HashMap<String, ArrayList<Episode>> seasonEpisodes = new HashMap<>();
    public String selectedSeason = "";
    /**
     * The share button holds this same object, so the name set in onCreate is what it shares.
     */
    public final SeriesInfoModel shareInfo = new SeriesInfoModel("", "", "", "", "", 0);
    // Picasso keeps only a weak reference to a Target, so the backdrop's is held here.
    public Target backdropTarget;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_details_series;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.setupScreen(this);
        AppUtils.setupDisplay(this);

        seriesId = getIntent().getStringExtra("series_id");
        seriesName = getIntent().getStringExtra("series_name");
        seriesRating = getIntent().getStringExtra("series_rating");
        seriesIcon = getIntent().getStringExtra("series_cover");
        shareInfo.name = seriesName;

        database = new Database(this);
        settings = new AccountSettings(this);
        loadingDialog = new LoadingDialog(this);
        episodeListener = new EpisodeSelectListener(this);
        apiClient = new ApiClient(this, 15, episodeListener);

        themeResId = AppUtils.getBackgroundRes(this);
        ((ImageView) findViewById(R.id.series_backdrop)).setImageResource(themeResId);

        findViewById(R.id.series_close).setOnClickListener(new SeriesDetailsClickListener(this, 0));
        if (AppUtils.isTv(this)) {
            // On TV the close button is hidden; the back key closes the screen.
            findViewById(R.id.series_close).setVisibility(View.GONE);
        }

        posterImage = findViewById(R.id.series_poster);
        titleText = findViewById(R.id.series_title);
        ratingText = findViewById(R.id.series_rating);
        genreText = findViewById(R.id.series_genre);
        releaseText = findViewById(R.id.series_release);
        directorText = findViewById(R.id.series_director);
        castText = findViewById(R.id.series_cast);
        plotText = findViewById(R.id.series_plot);
        favoriteIcon = findViewById(R.id.series_favourite);
        trailerButton = findViewById(R.id.series_trailer);

        titleText.setText(seriesName);
        showRating(seriesRating);
        // Picasso throws on an empty path. The literal "null" fails to load instead, so the
        // placeholder color stays.
        Picasso.get().load(seriesIcon == null || seriesIcon.isEmpty() ? "null" : seriesIcon)
                .placeholder(R.color.series_placeholder).into(posterImage);
        // A null answer counts as not favourite.
        favoriteIcon.setImageResource(Boolean.TRUE.equals(database.isFavourite("fav_series", seriesId))
                ? R.drawable.ic_favorite_white : R.drawable.ic_favorite_border_white);

        favoriteIcon.setOnClickListener(new SeriesDetailsClickListener(this, 1));
        trailerButton.setOnClickListener(new SeriesDetailsClickListener(this, 2));
        // Hidden until the reply names a trailer.
        trailerButton.setVisibility(View.GONE);
        findViewById(R.id.series_share).setOnClickListener(new ClickDispatcher(this, 0, shareInfo));

        seasonList = findViewById(R.id.series_seasons);
        seasonList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DialogUtils.setupRecyclerView(seasonList);
        episodeList = findViewById(R.id.series_episodes);
        episodeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DialogUtils.setupRecyclerView(episodeList);

        // Offline, no request is made; the screen keeps the values from the extras.
        if (AppUtils.isNetworkAvailable(this)) {
            new SeriesInfoTask(this).execute();
        } else {
            ToastUtils.show(this, getString(R.string.Check_your_internet_connection), Toast.LENGTH_SHORT);
        }
        if (AppUtils.isTv(this)) {
            favoriteIcon.requestFocus();
        }
    }

    /**
     * Shows the episodes of selectedSeason (the season list sets it before calling). A season
     * without episodes shows an empty list.
     */
    public final void loadEpisodes() {
        // The list is refilled in place because the adapter holds this same object; a new list
        // would leave the adapter showing the old one.
        episodes.clear();
        ArrayList<Episode> list = seasonEpisodes.get(selectedSeason);
        if (list != null) {
            episodes.addAll(list);
        }
        if (episodeAdapter == null) {
            episodeAdapter = new ContentAdapter(this, episodes, seriesIcon, episodeListener);
            episodeList.setAdapter(episodeAdapter);
        } else {
            episodeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called with the get_series_info reply, or null when it could not be had: fills the texts,
     * the backdrop, the trailer and the seasons, then shows the first season's episodes.
     */
    public final void onSeriesInfoLoaded(JSONObject reply) {
        // Dismissed before the finishing check, so the dialog does not outlive the screen.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (isFinishing()) {
            return;
        }
        if (reply == null) {
            ToastUtils.show(this, getString(R.string.series_info_error), Toast.LENGTH_SHORT);
            return;
        }
        // Without an "info" object, the title, rating and hidden fields keep what onCreate set
        // from the extras.
        JSONObject info = reply.optJSONObject("info");
        if (info != null) {
            // Missing keys fall back to the extras' values or to an empty string. An empty value
            // hides its row in showValue.
            titleText.setText(info.optString("name", seriesName));
            showRating(info.optString("rating", seriesRating));
            showValue(genreText, R.string.series_genre_value, info.optString("genre"));
            showValue(releaseText, R.string.series_release_value, info.optString("releaseDate"));
            showValue(directorText, R.string.series_director_value, info.optString("director"));
            showValue(castText, R.string.series_cast_value, info.optString("cast"));
            plotText.setText(info.optString("plot"));
            trailerUrl = info.optString("youtube_trailer", "");
            trailerButton.setVisibility(trailerUrl.isEmpty() ? View.GONE : View.VISIBLE);

            // The backdrop goes through BlurImageTarget, which blurs it or puts the theme
            // background back when it cannot be loaded.
            JSONArray backdrops = info.optJSONArray("backdrop_path");
            String backdrop = backdrops != null && backdrops.length() > 0 ? backdrops.optString(0) : "";
            final BlurImageTarget blurTarget = new BlurImageTarget(this, (ImageView) findViewById(R.id.series_backdrop), 1);
            backdropTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    blurTarget.processBitmap(bitmap);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    blurTarget.onFinished();
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };
            // As with the poster, an empty address becomes "null", so the load fails and
            // onBitmapFailed restores the theme background.
            Picasso.get().load(backdrop.isEmpty() ? "null" : backdrop).into(backdropTarget);
        }

        // Seasons are the keys of "episodes", named after the matching entry of "seasons".
        seasons.clear();
        seasonEpisodes.clear();
        JSONObject episodeGroups = reply.optJSONObject("episodes");
        if (episodeGroups != null) {
            JSONArray seasonInfo = reply.optJSONArray("seasons");
            // Seasons are listed in the key order of the reply's "episodes" object.
            Iterator<String> keys = episodeGroups.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                SeriesCategoryModel season = new SeriesCategoryModel();
                season.id = key;
                season.name = getString(R.string.series_season, key);
                if (seasonInfo != null) {
                    for (int i = 0; i < seasonInfo.length(); i++) {
                        JSONObject entry = seasonInfo.optJSONObject(i);
                        // Matched as strings, so a numeric season_number 2 matches key "2". An
                        // entry with an empty name keeps the default name, and the last matching
                        // entry wins.
                        if (entry != null && key.equals(entry.optString("season_number")) && !entry.optString("name").isEmpty()) {
                            season.name = entry.optString("name");
                        }
                    }
                }
                seasons.add(season);
                seasonEpisodes.put(key, parseEpisodes(episodeGroups.optJSONArray(key)));
            }
        }
        seasonList.setAdapter(new MultiTypeListAdapter(this, seasons, episodeListener));
        // With no seasons, selectedSeason keeps its old value. seasonEpisodes is empty, so
        // loadEpisodes shows an empty list.
        if (!seasons.isEmpty()) {
            selectedSeason = seasons.get(0).id;
        }
        loadEpisodes();
    }

    private ArrayList<Episode> parseEpisodes(JSONArray array) {
        ArrayList<Episode> list = new ArrayList<>();
        // A season whose value is missing or not an array gets no episodes.
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            JSONObject info = item.optJSONObject("info");
            if (info == null) {
                // An episode without "info" still gets listed, with empty cover, rating, duration
                // and plot.
                info = new JSONObject();
            }
            Episode episode = new Episode();
            episode.id = item.optString("id");
            episode.title = item.optString("title");
            episode.cover = info.optString("movie_image", "");
            episode.rating = info.optString("rating", "");
            episode.duration = info.optString("duration", "");
            episode.info = info.optString("plot", "");
            // mp4 is used when the reply names no container.
            episode.containerExtension = item.optString("container_extension", "mp4");
            list.add(episode);
        }
        return list;
    }

    private void showRating(String rating) {
        // A null rating hides the rating row.
        showValue(ratingText, R.string.series_rating_value, rating == null ? "" : rating);
    }

    private void showValue(TextView view, int format, String value) {
        // An empty value hides the row rather than showing the format with a blank.
        if (value.isEmpty()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(getString(format, value));
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.openMenu(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        super.onDestroy();
    }

    /**
     * POSTs the get_series_info form (series_id and the stored account) to the panel and hands
     * the reply to the screen; a failed request or a reply that is not an object hands null.
     */
    public static final class SeriesInfoTask extends AsyncTask<String, String, JSONObject> {

        public final DetailsSeriesActivity activity;
        public final String serverUrl;
        public final okhttp3.MultipartBody params;

        public SeriesInfoTask(DetailsSeriesActivity activity) {
            this.activity = activity;
            // The address, account and form are read once, on the main thread, when the task is
            // created.
            this.serverUrl = activity.settings.getServerUrl();
            this.params = ApiClient.buildActionFormWithField("get_series_info", "series_id", activity.seriesId,
                    activity.settings.getUsername(), activity.settings.getPassword());
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            activity.loadingDialog.show();
        }

        @Override
        public final JSONObject doInBackground(String... strings) {
            try {
                // A reply that is not a JSON object throws here and yields null, the same as a
                // failed request.
                return new JSONObject(AppUtils.fetch(serverUrl, params));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public final void onPostExecute(JSONObject reply) {
            super.onPostExecute(reply);
            // Called for null as well; onSeriesInfoLoaded dismisses the dialog and shows the
            // error.
            activity.onSeriesInfoLoaded(reply);
        }
    }
}
