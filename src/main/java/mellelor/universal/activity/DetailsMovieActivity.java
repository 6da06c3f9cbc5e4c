/*
 * Shows one movie's details screen in landscape. onCreate reads the stream id, name, icon and
 * rating from the launching intent, binds the views, attaches MovieDetailsClickListener to the
 * buttons, shows any saved resume position from the local database, and calls loadVodInfo.
 * loadVodInfo sends a get_vod_info form through VodInfoTask, and the reply reaches
 * onVodInfoLoaded, which fills the text, poster and blurred backdrop and creates mediaHelper and
 * downloadState. While the screen is resumed, updateDownloadProgress checks
 * DownloadService.downloadList and reposts progressRunnable on handler every second, and onPause
 * removes it. checkStoragePermission asks for the storage permission that fits the Android
 * version, and the answer comes back through onRequestPermissionsResult.
 */
package mellelor.universal.activity;

import app.task.BaseActivity;

import app.task2.ApiClient;

import scanner.handler.RunnableTask;

import app.listeners.MovieDetailsClickListener;

import app.media.session.SessionHandler;

import app.sync.VodInfoTask;

import app.listeners.BlurImageTarget;
import app.listeners.DataLoadTask;

import models.MediaHelper;
import models.DownloadState;

import androidx.core.content.ContextCompat;

import loading.LoadingDialog;

import okhttp3.MultipartBody;

import settings.AccountSettings;

import utils.AppUtils;

import toast.ToastUtils;

import config.AppConstants;

import database.Database;

import mellelor.universal.R;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class DetailsMovieActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    public TextView titleText;
    public TextView descriptionText;
    public TextView castText;
    public TextView genreText;
    public TextView directorText;
    public TextView yearText;
    public TextView ratingText;
    public LinearLayout contentLayout;
    public ImageView posterImage;
    public ImageView thumbnail1, thumbnail2, thumbnail3, thumbnail4, thumbnail5;
    public LoadingDialog loadingDialog;
    public FrameLayout adContainer;

    /**
     * Filled from intent extras in onCreate, and any of them is null when the caller leaves that
     * extra out. streamId keys the seek and favourite lookups, the get_vod_info request and the
     * match against the download list.
     */
    public String streamId, streamName, streamIcon, streamRating;
    public ImageView playButton;
    public ImageView shareButton;
    public ProgressBar downloadProgress;
    public ImageView downloadIcon;
    /**
     * Stays null until onVodInfoLoaded gets a usable reply, so code that reads it earlier, or
     * after a failed or offline load, sees null.
     */
    public MediaHelper mediaHelper;
    public int themeResId;
    /**
     * Built in onVodInfoLoaded with the id, name and extension to download. It is null before
     * that, which is why updateDownloadProgress checks it before setting its downloading flag.
     */
    public DownloadState downloadState;
    public Database database;

    public int retryCount = 0;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the activity. The one-second download poll runs through it.
     */
    public final Handler handler = new Handler();
    public final RunnableTask progressRunnable = new RunnableTask(15, this);

    public AccountSettings sessionManager;
    public ApiClient apiClient;
    // Picasso keeps only a weak reference to a Target, so the backdrop's is held here.
    public Target backdropTarget;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_details_movie;
    }

    /**
     * With ads enabled the ad container is hidden and emptied; otherwise only the loading dialog
     * is dismissed, and only if it is showing. Comparing with Boolean.TRUE sends a null answer
     * from isAdsEnabled to the else branch rather than throwing on unboxing.
     */
    public static void refreshOverlay(DetailsMovieActivity activity) {
        if (Boolean.TRUE.equals(activity.sessionManager.isAdsEnabled())) {
            activity.adContainer.setVisibility(View.GONE);
            activity.adContainer.removeAllViews();
        } else {
            if (activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.setupScreen(this);
        AppUtils.setupDisplay(this);


        // Both background images get the theme drawable now, so it stays visible until the blurred
        // backdrop from onVodInfoLoaded replaces it or the load fails.
        themeResId = AppUtils.getBackgroundRes(this);
        ((ImageView) findViewById(R.id.details_backdrop)).setImageResource(themeResId);
        ((ImageView) findViewById(R.id.movie_background_image)).setImageResource(themeResId);
        findViewById(R.id.app_ads).setOnClickListener(new MovieDetailsClickListener(this, 0));
        // On TV the app_ads view is hidden, but its click listener stays attached.
        if (AppUtils.isTv(this)) findViewById(R.id.app_ads).setVisibility(View.GONE);

        loadingDialog = new LoadingDialog(this);

        streamId     = getIntent().getStringExtra("stream_id");
        streamName   = getIntent().getStringExtra("stream_name");
        streamIcon   = getIntent().getStringExtra("stream_icon");
        streamRating = getIntent().getStringExtra("stream_rating");

        apiClient      = new ApiClient(this, 15);
        database       = new Database(this);
        sessionManager = new AccountSettings(this);

        contentLayout = findViewById(R.id.main_content_area);
        adContainer   = findViewById(R.id.ad_container);
        posterImage         = findViewById(R.id.selected_movie_image);
        titleText           = findViewById(R.id.movie_title);

        playButton     = findViewById(R.id.selected_play_button);
        shareButton    = findViewById(R.id.share_button);
        downloadProgress = findViewById(R.id.download_progress);

        downloadIcon = findViewById(R.id.download_icon);
        descriptionText = findViewById(R.id.movie_synopsis);
        castText        = findViewById(R.id.cast_text);
        genreText       = findViewById(R.id.genre_text);
        directorText    = findViewById(R.id.director_text);
        yearText        = findViewById(R.id.release_date_text);
        ratingText      = findViewById(R.id.ratings_text);
        thumbnail1 = findViewById(R.id.img1);
        thumbnail2 = findViewById(R.id.img2);
        thumbnail3 = findViewById(R.id.img3);
        thumbnail4 = findViewById(R.id.img4);
        thumbnail5 = findViewById(R.id.img5);

        playButton.setOnClickListener(new MovieDetailsClickListener(this, 1));

        ProgressBar progressBar = findViewById(R.id.movie_progress_bar);
        TextView movieStatus = findViewById(R.id.resume_movie);
        // The Boolean.TRUE comparison treats a null answer as no saved position, so the label
        // shows play and the bar stays hidden.
        if (Boolean.TRUE.equals(database.hasSeek("movie_seek", streamId, streamName))) {
            movieStatus.setText(R.string.resume);
            try {
                // A stored 0 hides the bar. A value above Integer.MAX_VALUE (2,147,483,647), such
                // as 3,000,000,000, makes Math.toIntExact throw ArithmeticException, and the catch
                // hides the bar as well.
                long value = database.getSeekPosition("movie_seek", streamId, streamName);
                if (value > 0) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(Math.toIntExact(value));
                }else {
                    progressBar.setVisibility(View.GONE);
                }
            } catch (Exception e){
                progressBar.setVisibility(View.GONE);
            }

        } else {
            movieStatus.setText(R.string.play);
            progressBar.setVisibility(View.GONE);
        }

        findViewById(R.id.trailer_button).setOnClickListener(new MovieDetailsClickListener(this, 2));

        findViewById(R.id.favourites_button).setOnClickListener(new MovieDetailsClickListener(this, 3));

        findViewById(R.id.download_button).setOnClickListener(new MovieDetailsClickListener(this, 6));

        shareButton.setOnClickListener(new MovieDetailsClickListener(this, 4));

        // The request runs after every view is bound, because the asynchronous reply writes into
        // titleText, posterImage and the rest.
        loadVodInfo();

        // On TV, focus starts on the trailer button so a remote can act on it at once.
        if (AppUtils.isTv(this)) findViewById(R.id.trailer_button ).requestFocus();

        downloadIcon.setOnClickListener(new MovieDetailsClickListener(this, 5));

        LinearLayout vpn_info = findViewById(R.id.vpn_info);
        // The banner is placed in the vpn_info layout, and AppConstants.detailsBannerEnabled is
        // passed along to decide whether it loads.
        apiClient.loadBannerAd(vpn_info, AppConstants.detailsBannerEnabled);

    }

    /**
     * Returns true only if the permission is already granted. Otherwise it starts the request with
     * code 1 and returns false at once; the user's answer arrives later in
     * onRequestPermissionsResult, so a caller has to try again after that. Android 13 and up
     * checks READ_MEDIA_VIDEO, 10 to 12 READ_EXTERNAL_STORAGE, and 9 and below
     * WRITE_EXTERNAL_STORAGE.
     */
    public final Boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 13+
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{android.Manifest.permission.READ_MEDIA_VIDEO}, 1);
                return false;
            } else {
                return true;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android 10–12 (Q, R, S)
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                return false;
            } else {
                return true;
            }
        } else {
            // Android 9 and below
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            } else {
                return true;
            }
        }
    }

    public final void loadVodInfo() {
        if (AppUtils.isNetworkAvailable(this)) {
            SessionHandler sessionHandler = new SessionHandler(23, this);
            // The form carries action get_vod_info, vod_id set to streamId, and the stored
            // username and password. VodInfoTask posts it and passes the result to sessionHandler.
            MultipartBody params = ApiClient.buildActionFormWithField("get_vod_info", "vod_id", streamId, sessionManager.getUsername(), sessionManager.getPassword());
            new VodInfoTask(this, sessionHandler, params).execute();

        } else {
            // Offline, only a toast is shown. onVodInfoLoaded never runs, so mediaHelper and
            // downloadState stay null and the views keep their layout defaults.
            ToastUtils.show(this, getString(R.string.Check_your_internet_connection), Toast.LENGTH_SHORT);

        }
    }

    /**
     * Called by SessionHandler 23 with what VodInfoTask got from get_vod_info: the reply's "info"
     * and "movie_data" objects. It fills the screen, keeps the title and trailer (mediaHelper) and
     * the stream to play and download (downloadState), and starts the cast lookup by tmdb_id.
     */
    public final void onVodInfoLoaded(ArrayList items, boolean success) {
        // The dialog is dismissed before the isFinishing check, so it is closed even when the
        // activity is already going away and the rest is skipped.
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
        if (isFinishing()) return;
        playButton.setImageResource(Boolean.TRUE.equals(database.isFavourite("fav_movie", streamId)) ? R.drawable.ic_favorite_white : R.drawable.ic_favorite_border_white);
        // Fewer than two items would make get(0) or get(1) throw, so a short list is handled like
        // a failed call: one toast and no further changes.
        if (!success || items.size() < 2) {
            ToastUtils.show(this, getString(R.string.details_info_error), Toast.LENGTH_SHORT);
            return;
        }
        JSONObject info = (JSONObject) items.get(0);
        JSONObject movieData = (JSONObject) items.get(1);

        mediaHelper = new MediaHelper();
        mediaHelper.title = info.optString("name", streamName);
        mediaHelper.trailerUrl = info.optString("youtube_trailer", "");
        // Each field falls back: stream_id to the intent's streamId, name to streamName, and
        // container_extension to "mp4". A reply without an extension therefore still gives a
        // downloadable name such as an .mp4 file.
        downloadState = new DownloadState(movieData.optString("stream_id", streamId),
                movieData.optString("name", streamName), movieData.optString("container_extension", "mp4"));

        titleText.setText(mediaHelper.title);
        descriptionText.setText(info.optString("plot"));
        castText.setText(info.optString("cast"));
        genreText.setText(info.optString("genre"));
        directorText.setText(info.optString("director"));
        yearText.setText(info.optString("releasedate"));
        // When the reply has no rating key, the rating passed in the intent is shown.
        ratingText.setText(info.optString("rating", streamRating));

        // Without a poster in the reply, the icon the list passed in is shown.
        String image = info.optString("movie_image", "");
        if (image.isEmpty() && streamIcon != null) image = streamIcon;
        // Picasso rejects an empty path with an exception, so the string "null" is loaded instead.
        // That load fails, and the theme placeholder stays on the poster.
        Picasso.get().load(image.isEmpty() ? "null" : image).placeholder(themeResId).into(posterImage);

        // The backdrop goes through BlurImageTarget, which blurs it or puts the theme background
        // back when it cannot be loaded.
        JSONArray backdrops = info.optJSONArray("backdrop_path");
        // Only the first entry of backdrop_path is used. A missing or empty array gives "", which
        // becomes the same unloadable "null" path as the poster, so onBitmapFailed runs and
        // BlurImageTarget.onFinished handles it.
        String backdrop = backdrops != null && backdrops.length() > 0 ? backdrops.optString(0) : "";
        BlurImageTarget blurTarget = new BlurImageTarget(this, findViewById(R.id.details_backdrop), 0);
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
        Picasso.get().load(backdrop.isEmpty() ? "null" : backdrop).into(backdropTarget);

        String tmdbId = info.optString("tmdb_id", "");
        // The cast row (its title and the cast lookup) shows only while the UI settings' ui_cast is on.
        if (!sessionManager.preferences.getBoolean("ui_cast", true)) {
            findViewById(R.id.tv_similar_cast).setVisibility(View.GONE);
        } else if (!tmdbId.isEmpty()) {
            // With the cast row on but no tmdb_id, nothing is fetched and the row keeps its layout
            // state.
            new DataLoadTask(this, tmdbId, new ArrayList()).execute();
        }
    }

    public final void updateDownloadProgress() {
        try {
            // An empty or null download list hides both the progress bar and the icon. The finally
            // block below still schedules the next check.
            if (DownloadService.downloadList == null || DownloadService.downloadList.isEmpty()) {
                downloadProgress.setVisibility(View.GONE);
                downloadIcon.setVisibility(View.GONE);
                return;
            }

            boolean isDownloading = false;
            int position = 0;
            // A linear scan for the first entry whose streamId equals this movie's. Its index is
            // kept so its progress value can be read after the loop.
            for (int i = 0; i < DownloadService.downloadList.size(); i++) {
                if (streamId.equals(DownloadService.downloadList.get(i).streamId)) {
                    isDownloading = true;
                    position = i;
                    break;
                }
            }

            if (isDownloading) {
                if (downloadState != null) {
                    downloadState.downloading = Boolean.TRUE;
                }
                downloadProgress.setVisibility(View.VISIBLE);
                downloadIcon.setVisibility(View.VISIBLE);
                // Shows the matching entry's progress as stored in the download list.
                downloadProgress.setProgress(DownloadService.downloadList.get(position).progress);
            } else {
                downloadProgress.setVisibility(View.GONE);
                downloadIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Poll the download progress again in one second
            handler.removeCallbacks(progressRunnable);
            // The finally block also runs after the early return and after any exception, so
            // polling continues every second from onResume until onPause. Removing the callback
            // first keeps at most one pending poll.
            handler.postDelayed(progressRunnable, 1000);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Only ACTION_DOWN events are handled here. Back closes the screen, Home opens the app
        // menu, and both return true so the default handling does not run too. Other keys go to
        // the superclass.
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
    public final void onResume() {
        super.onResume();
        // The one-second download refresh runs while the screen is in front.
        updateDownloadProgress();
    }

    @Override
    public final void onPause() {
        try {
            // Removing the pending callback stops the one-second poll while the screen is not in
            // front; onResume starts it again.
            handler.removeCallbacks(progressRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty grantResults array counts as a denial, which covers a request dialog
                // that was cancelled. Both request codes show the same toast and do nothing else.
                if ((grantResults.length <= 0) || (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                    Toast.makeText(this, getResources().getString(R.string.Must_allow_all_Permissions_for_proper_function_Otherwise_App_Closed), Toast.LENGTH_SHORT).show();
                }
                break;
            case 103:
                if ((grantResults.length <= 0) || (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                    Toast.makeText(this, getResources().getString(R.string.Must_allow_all_Permissions_for_proper_function_Otherwise_App_Closed), Toast.LENGTH_SHORT).show();
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
