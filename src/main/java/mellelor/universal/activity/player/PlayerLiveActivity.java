/*
 * Plays live TV channels in a landscape player screen. The channels come from the shared
 * AppConstants.liveChannels list, at AppConstants.currentChannelIndex. onCreate builds an
 * ExoPlayer whose text-track choice follows the system captioning settings, styles the subtitles,
 * wires the on-screen buttons and then calls createMediaSources. createMediaSources turns the
 * current channel into a stream URL, picks a media source by the URL's inferred content type and
 * starts playback with a fresh loudness enhancer. Channel stepping and channel picks call
 * createMediaSources again, while key handling and lifecycle callbacks act on the static player.
 * The static player, the loudness boost state and the key flags are shared across instances, and
 * ownPlayer tells each screen whether the static player is still the one it built.
 */
package mellelor.universal.activity.player;

import androidx.media3.exoplayer.drm.DrmSessionManager;

import D1.s_2;

import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import com.google.common.collect.ImmutableList;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.CaptioningManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSourceBitmapLoader;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.dash.DefaultDashChunkSource;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.source.BundledExtractorsAdapter;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.ui.CaptionStyleCompat;
import androidx.media3.ui.SubtitleView;

import androidx.media3.datasource.DefaultDataSourceFactory;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Locale;

import mellelor.universal.R;
import mellelor.universal.util.player.CustomPlayerView;

import settings.AccountSettings;

import app.listener.ActivityCallback;
import app.task.BaseActivity;
import app.task.MultiTask;
import app.task2.ApiClient;
import brightness.BrightnessController;
import config.AppConstants;
import database.Database;
import player.ui.BatteryReceiver;
import player.ui.ChannelPicker;
import player.ui.LivePlayerClickListener;
import player.ui.LivePlayerControlListener;
import player.ui.LiveResizeClickListener;
import player.ui.PlayerEventListener;
import toast.ToastUtils;
import utils.AppUtils;

public class PlayerLiveActivity extends BaseActivity {

    /**
     * Built in onCreate with a value of 15; createMediaSources uses it to build the get_short_epg
     * request for the current stream.
     */
    public ApiClient apiClient;
    public Database database;
    public AccountSettings appSettings;

    /**
     * Must be built before createDataSourceFactory(true) runs, because that call reads this field;
     * built later, the media factory would carry a null meter.
     */
    public DefaultBandwidthMeter bandwidthMeter;
    /**
     * Carries the bandwidth meter and is shared by the DASH and SmoothStreaming chunk sources, the
     * HLS source and both progressive branches in createMediaSources.
     */
    public DefaultDataSourceFactory mediaDataSourceFactory;

    public CustomPlayerView playerView;
    /**
     * Static so setPlaybackActive and the key handlers can reach it without an instance; each
     * onCreate overwrites it with the newly built player.
     */
    public static ExoPlayer player;
    /** The player this screen built; the static player moves on to a newer screen when one opens. */
    public ExoPlayer ownPlayer;
    /**
     * Created in onCreate from the player; if construction throws IllegalStateException it stays
     * null, and every later use checks for null first.
     */
    public s_2 mediaSessionConnector;
    public PlayerEventListener listener;


    /**
     * The first call to createMediaSources that gets past its early returns hides channelName and
     * shows the up and down buttons in its place.
     */
    public ImageView channelName,channelUpBtn,channelDownBtn,playPauseButton;

    public TextView tvChannelName;
    public ImageView favoriteImageView;
    /**
     * Set once per onCreate and read statically; it decides noisy-audio handling, the battery
     * icon, the vod button and where the remote's focus goes.
     */
    public static boolean isTv;

    /**
     * One enhancer at a time: createMediaSources releases the old one before attaching a new one
     * to the player's audio session, and onDestroy releases it only when this screen still owns
     * the static player.
     */
    public static LoudnessEnhancer loudnessEnhancer;
    /**
     * Boost steps from 0 to 10; onKeyDown raises it only while it is below 10, and each step adds
     * 200 millibels of target gain, so level 3 gives 600 mB.
     */
    public static int loudnessEnhancerLevel;
    public LinearLayout liveOptionsLayout;

    public AudioManager audioManager;
    public ProgressBar progressBar;

    /**
     * createMediaSources requests the short EPG only when this is 0 or 1.
     */
    public int layoutMode=0;

    /**
     * Minutes from AppConstants.epgTimeActive converted to milliseconds, so 5 becomes 300000.
     */
    public long epgTimeActiveValue;

    public RelativeLayout epgBarLayout;
    public TextView epgTitle;
    public TextView epgTime;


    public ChannelPicker channelPicker;

    /** Whether the player's controls are shown, as LivePlayerControlListener last reported. */
    public static boolean controlsVisible;
    public static boolean controlsFullyVisible;

    /** Time left on the screen's PlayerCountDownTimer. */
    public long remainingMillis;

    /**
     * A channel picked in the channel list (ItemClickListener sets currentChannelIndex first). The
     * list stays open, so the next pick can follow.
     */
    public final void playSelectedChannel() {
        createMediaSources();
    }

    /** Shows or hides the player's controls. */
    public final void setControlsShown(boolean shown) {
        controlsVisible = shown;
        if (shown) {
            playerView.showControls();
        } else {
            playerView.hideControls();
        }
    }

    /** On TV the remote's focus goes back to play/pause once the controls change. */
    public final void refreshControls() {
        if (isTv) {
            playPauseButton.requestFocus();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_player_live;
    }
    /**
     * The mode 0, 1 and 2 resize listeners; in this file only fillModeListener is attached, to the
     * options layout.
     */
    public final LiveResizeClickListener fillModeListener = new LiveResizeClickListener(this,0);
    public final LiveResizeClickListener zoomModeListener = new LiveResizeClickListener(this,1);
    public final LiveResizeClickListener fitModeListener = new LiveResizeClickListener(this,2);
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixed to landscape before the window, screen, display and theme setup runs.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.setupScreen(this);
        AppUtils.setupDisplay(this);
        AppUtils.applyTheme(this);
        isTv = AppUtils.isTv(this);
        // The cast applies to epgTimeActive before the multiplications, so the whole product is
        // computed in long and large minute values cannot overflow int.
        epgTimeActiveValue = (long) AppConstants.epgTimeActive * 60 * 1000;

        apiClient = new ApiClient(this, 15);
        appSettings = new AccountSettings(this);
        database = new Database(this);
        channelPicker = new ChannelPicker(this, new LivePlayerControlListener(this));
        tvChannelName = findViewById(R.id.channelNameTextView);
        channelName = findViewById(R.id.channelName);
        progressBar = findViewById(R.id.progressBar);
        playPauseButton = findViewById(R.id.playPauseButton);
        favoriteImageView = findViewById(R.id.favoriteButton);
        epgBarLayout = findViewById(R.id.epgBar);
        epgTitle = findViewById(R.id.currentEpg);
        epgTime = findViewById(R.id.nextEpg);
        channelUpBtn = findViewById(R.id.channelUpButton);
        channelDownBtn = findViewById(R.id.channelDownButton);
        // Built before the next line because createDataSourceFactory(true) hands this meter to the
        // media factory.
        bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
        mediaDataSourceFactory = createDataSourceFactory(true);

        // createDataSourceFactory has just made its own CookieManager the process default, so this
        // puts the shared static manager back in place.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        DefaultExtractorsFactory extractorsFactory = AppUtils.createExtractorsFactory();
        DefaultRenderersFactory renderersFactory = AppUtils.createRenderersFactory(this);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);

        CaptioningManager captioningManager = (CaptioningManager) getSystemService(Context.CAPTIONING_SERVICE);
        // With system captions off, text tracks flagged as default are not picked on their own, so
        // subtitles appear only when chosen.
        if (!captioningManager.isEnabled()) {
            DefaultTrackSelector.Parameters.Builder parametersBuilder =trackSelector.buildUponParameters();
            parametersBuilder.setIgnoredTextSelectionFlags(C.SELECTION_FLAG_DEFAULT);
            trackSelector.setParameters(parametersBuilder.build());
        }
        Locale preferredLocale = captioningManager.getLocale();
        // The caption locale's three-letter ISO 639-2 code becomes the preferred text language; a
        // German locale gives "deu". A null locale leaves the preference unset.
        if (preferredLocale != null) {
            DefaultTrackSelector.Parameters.Builder parametersBuilder =trackSelector.buildUponParameters();
            parametersBuilder.setPreferredTextLanguage(preferredLocale.getISO3Language());
            trackSelector.setParameters(parametersBuilder.build());
        }

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(
                this,
                renderersFactory,
                new DefaultMediaSourceFactory(this));

        // The track selector has to be set on the builder before build(); it cannot be swapped
        // afterwards.
        playerBuilder.setTrackSelector(trackSelector);
        DefaultMediaSourceFactory sourceFactory =
                new DefaultMediaSourceFactory(this, extractorsFactory);
        // This replaces the factory passed to the builder's constructor, so the player's own
        // factory uses the app's extractors factory.
        playerBuilder.setMediaSourceFactory(sourceFactory);

        player = playerBuilder.build();
        // Recorded right after build so onDestroy and onStop can later tell whether the static
        // player is still this screen's.
        ownPlayer = player;
        AudioAttributes attrs = new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).setUsage(C.USAGE_MEDIA).build();
        // The true flag makes the player manage audio focus itself, pausing or ducking when
        // another app takes focus.
        player.setAudioAttributes(attrs,true);
        // On phones and tablets, playback pauses when the audio output becomes noisy, such as
        // headphones being unplugged; TV keeps playing.
        player.setHandleAudioBecomingNoisy(!isTv);
        if (mediaSessionConnector != null) {
            mediaSessionConnector.a();
        }
        try{
            mediaSessionConnector = new s_2(this, player, ImmutableList.of(), new L4.e_2(5), Bundle.EMPTY,Bundle.EMPTY,new u2.c_2(5,new DataSourceBitmapLoader(this)));
        }catch (IllegalStateException ex){
            ex.printStackTrace();
        }
        playerView = findViewById(R.id.playerView);
        playerView.setPlayer(player);
        playerView.setUseController(true);
        playerView.requestFocus();
        // Touches do not hide the controller, and auto-show brings it back whenever playback state
        // calls for it.
        playerView.setControllerHideOnTouch(false);
        playerView.setControllerAutoShow(true);
        playerView.setBrightnessControl(new BrightnessController(this));
        playerView.setControllerVisibilityListener(new LivePlayerControlListener(this));
        try{
            CaptioningManager captioningManager2 = (CaptioningManager) getSystemService(Context.CAPTIONING_SERVICE);
            SubtitleView subView = playerView.getSubtitleView();

            boolean isTablet = AppUtils.isTablet(this);
            // The system caption font scale, adjusted by AppUtils for TV or tablet, later sets the
            // subtitle text size.
            float systemFontScale = AppUtils.adjustFontScale(captioningManager.getFontScale(), isTv || isTablet);

            if (subView != null) {
                CaptioningManager.CaptionStyle userStyle = captioningManager2.getUserStyle();
                CaptionStyleCompat systemStyle = CaptionStyleCompat.createFromCaptionStyle(userStyle);
                Typeface systemTypeface = systemStyle.typeface;
                // A caption style without a typeface falls back to the default one so
                // Typeface.create always gets a non-null base.
                if (systemTypeface == null) {
                    systemTypeface = Typeface.DEFAULT;
                }
                // Every attribute the user has not set falls back: white text, transparent
                // background and window, an outline edge and a black edge color.
                CaptionStyleCompat captionStyleCompat = new CaptionStyleCompat(
                        userStyle.hasForegroundColor()
                                ? systemStyle.foregroundColor
                                : Color.WHITE,
                        userStyle.hasBackgroundColor()
                                ? systemStyle.backgroundColor
                                : Color.TRANSPARENT,
                        userStyle.hasWindowColor()
                                ? systemStyle.windowColor
                                : Color.TRANSPARENT,
                        userStyle.hasEdgeType() ? systemStyle.edgeType : CaptioningManager.CaptionStyle.EDGE_TYPE_OUTLINE,
                        userStyle.hasEdgeColor() ? systemStyle.edgeColor : Color.BLACK,
                        Typeface.create(systemTypeface, Typeface.NORMAL));
                subView.setStyle(captionStyleCompat);
                // Styling embedded in the stream is ignored, so the user's caption style always
                // wins.
                subView.setApplyEmbeddedStyles(false);
                // Keeps cues lifted about 5.3 percent of the view height above its bottom edge.
                subView.setBottomPaddingFraction(0.05333333F);
                subView.setFractionalTextSize(AppUtils.getSubtitleTextSize(this, systemFontScale));
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        // The first channel starts here; the event listener is added only after this call.
        createMediaSources();
        listener=new PlayerEventListener(this,2);
        player.addListener(listener);
        // The number passed to LivePlayerClickListener picks the action: 0 for the screen, 1 for
        // vod, 2 for the channel name, 3 for play/pause, 4 for favourite, 5 for the menu, 6 for
        // zoom, 7 for channel up and 8 for channel down.
        channelName.setOnClickListener(new LivePlayerClickListener(this,2));
        liveOptionsLayout = findViewById(R.id.optionsLayout);
        liveOptionsLayout.setOnClickListener(fillModeListener);
        playPauseButton.setOnClickListener(new LivePlayerClickListener(this,3));
        if(isTv) {
            playPauseButton.requestFocus();
        }
        favoriteImageView.setOnClickListener(new LivePlayerClickListener(this,4));
        findViewById(R.id.menuButton).setOnClickListener(new LivePlayerClickListener(this,5));
        // Playlist logins have no favourites; INVISIBLE keeps the star's layout space so the other
        // buttons do not shift.
        if(appSettings.getLoginType().equals("playlist")) {
            favoriteImageView.setVisibility(View.INVISIBLE);
        }
        findViewById(R.id.zoomButton).setOnClickListener(new LivePlayerClickListener(this,6));
        channelUpBtn.setOnClickListener(new LivePlayerClickListener(this,7));
        channelDownBtn.setOnClickListener(new LivePlayerClickListener(this,8));
        ImageView batteryIc=findViewById(R.id.battery);
        // The receiver is registered only off TV, which leaves batteryReceiver null on TV and
        // makes onDestroy skip unregistering it.
        if(!isTv) {
            batteryReceiver = new BatteryReceiver(batteryIc,2);
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current
            // battery state as soon as it is registered.
            registerReceiver(batteryReceiver, filter);
        }else{
            batteryIc.setVisibility(View.INVISIBLE);
        }
        findViewById(R.id.vodButton).setOnClickListener(new LivePlayerClickListener(this,1));
         // The vod button is removed from the layout on TV, not just hidden.
         if(isTv)
            findViewById(R.id.vodButton).setVisibility(View.GONE);
    }

    public BatteryReceiver batteryReceiver;


    /**
     * Nothing in this file starts this timer; onDestroy cancels it when it is set.
     */
    public CountDownTimer hideOverlayTimer;

    /**
     * With isMedia true, the factory carries the activity's bandwidth meter. With false, it gets
     * null. Stored user agent wins; an empty one falls back to a value built from the fixed
     * string.
     */
    public final DefaultDataSourceFactory createDataSourceFactory(boolean isMedia) {
        // A null meter means transfers through the returned factory are not measured, which is
        // what the DASH and SmoothStreaming manifest loaders get.
        DefaultBandwidthMeter bandwidthMeter = isMedia ? this.bandwidthMeter : null;

        // Create the CookieManager object
        CookieManager manager = new CookieManager();

        // Cookies are accepted only from the server that set them.
        manager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);

        // Set the CookieManager as default one
        CookieHandler.setDefault(manager);

        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();
        httpDataSourceFactory.setUserAgent(appSettings.getUserAgent().isEmpty() ? Util.getUserAgent(this,"ExoPlayerDemo"):appSettings.getUserAgent());
        httpDataSourceFactory.setTransferListener(bandwidthMeter);
        // Redirects that switch between http and https are followed, and the next line keeps a
        // POST as a POST across 302 redirects.
        httpDataSourceFactory.setAllowCrossProtocolRedirects(true);
        httpDataSourceFactory.setKeepPostFor302Redirects(true);
        return new DefaultDataSourceFactory(this,bandwidthMeter,httpDataSourceFactory);
    }
    public final void createMediaSources() {
        // When offline, only a toast is shown; the index, the UI and the current stream are left
        // untouched.
        if (!AppUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this, getString(R.string.all_check_network), Toast.LENGTH_SHORT);
            return;
        }
        // With no channels, or when not logged in on a non-playlist account, the call returns
        // quietly without touching the player.
        if(AppConstants.liveChannels.isEmpty() || (!appSettings.isLoggedIn() && !appSettings.getLoginType().equals("playlist")))
            return;
        // The screen click listener is set again on every call, each time replacing the previous
        // instance.
        findViewById(R.id.screen).setOnClickListener(new LivePlayerClickListener(this,0));
        if (channelName.getVisibility() == View.VISIBLE) {
            channelName.setVisibility(View.GONE);
            channelUpBtn.setVisibility(View.VISIBLE);
            channelDownBtn.setVisibility(View.VISIBLE);
        }
        // currentChannelIndex must already lie inside liveChannels; nothing here checks it, and
        // playNextChannel and playPreviousChannel keep it in range by wrapping.
        tvChannelName.setText(AppConstants.liveChannels.get(AppConstants.currentChannelIndex).name);
        if (appSettings.getLoginType().equals("one_ui") || appSettings.getLoginType().equals("stream")) {
            // Only one_ui and stream logins show the favourite state, as a filled or empty star
            // for the channel's streamId.
            favoriteImageView.setImageResource(Boolean.TRUE.equals(database.isFavourite("fav_live", AppConstants.liveChannels.get(AppConstants.currentChannelIndex).streamId)) ? R.drawable.ic_star : R.drawable.ic_star_border);
        }
        String url;
        if(appSettings.getLoginType().equals("playlist")){
            // For playlist logins the streamId already holds the full stream URL, and the EPG bar
            // is hidden because no EPG request is made.
            url=AppConstants.liveChannels.get(AppConstants.currentChannelIndex).streamId;
            epgBarLayout.setVisibility(View.GONE);
        }else{
            // A stored live_format of 1 selects ".ts"; any other value, including the default 0,
            // selects ".m3u8".
            String liveFormat = appSettings.preferences.getInt("live_format", 0) == 1 ? ".ts" : ".m3u8";
            boolean isXui = Boolean.TRUE.equals(appSettings.preferences.getBoolean("is_xui", true));
            if(isXui) {
                // With server URL S, username u, password p, stream 42 and format 0, the URL is S
                // followed by "u/p/42.m3u8", or "live/u/p/42.m3u8" in the other branch; no slash
                // is added after S, so S must end with one.
                url = appSettings.getServerUrl() + appSettings.getUsername() + "/" + appSettings.getPassword() + "/" + AppConstants.liveChannels.get(AppConstants.currentChannelIndex).streamId + liveFormat;
            }else{
                url = appSettings.getServerUrl() + "live/" + appSettings.getUsername() + "/" + appSettings.getPassword() + "/" + AppConstants.liveChannels.get(AppConstants.currentChannelIndex).streamId + liveFormat;
            }
            if(layoutMode==0||layoutMode==1) {
                // The EPG is requested asynchronously with callback code 20 and does not hold up
                // playback below.
                if (AppUtils.isNetworkAvailable(this))
                    new MultiTask(this, new ActivityCallback(20, this), apiClient.buildActionFormWithField("get_short_epg", "stream_id", AppConstants.liveChannels.get(AppConstants.currentChannelIndex).streamId, appSettings.getUsername(), appSettings.getPassword())).execute();
            }
        }


        Uri uri=Uri.parse(url);
        // The type comes from the URI: a path ending in ".m3u8" gives HLS, ".mpd" gives DASH,
        // ".ism" gives SmoothStreaming, an rtsp scheme gives RTSP, and a ".ts" stream falls to
        // CONTENT_TYPE_OTHER.
        int type = Util.inferContentType(uri);

        // Media item for the channel URL, without DRM, clipping or subtitles
        MediaItem mediaItem = MediaItem.fromUri(uri);
        MediaSource source;
        switch (type) {
            case C.CONTENT_TYPE_DASH: {
                DefaultDashChunkSource.Factory chunkSourceFactory =
                        new DefaultDashChunkSource.Factory(this.mediaDataSourceFactory);
                // The DASH factory gets two data sources: the chunk source wraps the member
                // factory, and the manifest loader uses a fresh factory built without the bandwidth
                // meter. SmoothStreaming below follows the same split.
                DefaultDataSourceFactory manifestDataSourceFactory = this.createDataSourceFactory(false);
                // The shared manager, with the cookies it holds, stays the default, as in onCreate.
                CookieHandler.setDefault(cookieManager);
                source = new DashMediaSource.Factory(
                        chunkSourceFactory,manifestDataSourceFactory
                ).createMediaSource(mediaItem);
                break;
            }
            case C.CONTENT_TYPE_SS: {
                DefaultSsChunkSource.Factory chunkSourceFactory = new DefaultSsChunkSource.Factory(this.mediaDataSourceFactory);
                DefaultDataSourceFactory manifestDataSourceFactory = this.createDataSourceFactory(false);
                // As in the DASH branch, the shared cookie manager replaces the one
                // createDataSourceFactory just installed.
                CookieHandler.setDefault(cookieManager);
                source = new SsMediaSource.Factory(
                        chunkSourceFactory, manifestDataSourceFactory).createMediaSource(mediaItem);
                break;
            }
            case C.CONTENT_TYPE_HLS:
                // HLS loads both playlists and segments through the metered media factory.
                source = new HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(mediaItem);
                break;
            case C.CONTENT_TYPE_RTSP:
                // RTSP uses its own transport, so no data source factory is passed.
                source = new RtspMediaSource.Factory().createMediaSource(mediaItem);
                break;
            // Progressive streams such as ".ts" channels land here; the item has no DRM
            // configuration, so the provider returns DRM_UNSUPPORTED.
            case C.CONTENT_TYPE_OTHER: {
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                ProgressiveMediaExtractor.Factory extractorFactory = playerId -> new BundledExtractorsAdapter(extractorsFactory);
                DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();
                DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
                DrmSessionManager drmSessionManager = drmProvider.get(mediaItem);
                source = new ProgressiveMediaSource.Factory(this.mediaDataSourceFactory, extractorFactory, unusedItem -> drmSessionManager,
                        loadErrorPolicy, ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(mediaItem);
                break;
            }
            default: {
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                ProgressiveMediaExtractor.Factory extractorFactory = playerId -> new BundledExtractorsAdapter(extractorsFactory);
                DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
                // MediaItem.fromUri sets no DRM configuration, so in practice this branch also
                // ends with DRM_UNSUPPORTED.
                MediaItem.DrmConfiguration drmConfiguration = mediaItem.localConfiguration.drmConfiguration;
                DrmSessionManager drmSessionManager;
                if (drmConfiguration != null && Util.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    drmSessionManager = new DefaultDrmSessionManagerProvider().get(mediaItem);
                } else {
                    drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
                }
                source = new ProgressiveMediaSource.Factory(this.mediaDataSourceFactory, extractorFactory, unusedItem -> drmSessionManager,
                        loadErrorPolicy, ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(mediaItem);
                break;
            }
        }
        // Replaces the previous channel's source; prepare below starts loading it.
        player.setMediaSource(source);
        try {
            if (loudnessEnhancer != null) {
                // The old enhancer is released before a new one is created, so no more than one is
                // attached at a time.
                loudnessEnhancer.release();
            }
            int audioSessionId = player.getAudioSessionId();
            loudnessEnhancer = new LoudnessEnhancer(audioSessionId);
            // The stored boost level carries over to the new channel.
            loudnessEnhancer.setTargetGain(loudnessEnhancerLevel * 200);
            // A stored level of 0 leaves the new enhancer disabled, so an unboosted channel plays
            // at normal gain.
            loudnessEnhancer.setEnabled(loudnessEnhancerLevel > 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Announces the player's audio session to system audio-effect apps such as equalizers.
        setAudioEffectSession(true);
        player.prepare();
        player.setPlayWhenReady(true);
        // Playback was just asked to start, so the button shows the pause icon.
        playPauseButton.setImageResource(R.drawable.ic_pause);
        playPauseButton.setVisibility(View.VISIBLE);
        if (appSettings.getLoginType().equals("one_ui") || appSettings.getLoginType().equals("stream")) {
            try {
                // Any database failure is swallowed, so playback, which has already started, is
                // not affected.
                database.addFavourite("recent_live", AppConstants.liveChannels.get(AppConstants.currentChannelIndex), appSettings.preferences.getInt("live_limit", 20));// Add the channel to the recent live list
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void setAudioEffectSession(boolean open) {
        // The open intent also carries the movie content type; the close intent that onDestroy
        // sends carries only the session and package.
        Intent audioEffectIntent = new Intent(open ? AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION : AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
        audioEffectIntent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, player.getAudioSessionId());
        audioEffectIntent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
        if (open) {
            audioEffectIntent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MOVIE);
        }
        try {
            // A SecurityException from the broadcast is logged, not thrown, so playback setup
            // continues.
            sendBroadcast(audioEffectIntent);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }


    public final void playNextChannel() {
        // An empty list would otherwise make the wrap target below -1.
        if(AppConstants.liveChannels.isEmpty()) return;
        if (AppUtils.isNetworkAvailable(this)) {
            // Wraps around: with 5 channels, index 4 goes to 0.
            if (AppConstants.currentChannelIndex < AppConstants.liveChannels.size() - 1) {
                AppConstants.currentChannelIndex++; // Move to the next channel
            } else {
                AppConstants.currentChannelIndex = 0; // Go back to the first channel
            }

            createMediaSources();
        }else
            ToastUtils.show(this, getString(R.string.all_check_network), Toast.LENGTH_SHORT);
    }

    public final void playPreviousChannel() {
        if(AppConstants.liveChannels.isEmpty()) return;
        if (AppUtils.isNetworkAvailable(this)) {
            // Wraps the other way: with 5 channels, index 0 goes to 4.
            if (AppConstants.currentChannelIndex > 0) {
                AppConstants.currentChannelIndex--; // Move to the previous channel
            } else {
                AppConstants.currentChannelIndex = AppConstants.liveChannels.size() - 1; // Go to the last channel
            }
            createMediaSources();
        }else
            ToastUtils.show(this, getString(R.string.all_check_network), Toast.LENGTH_SHORT);
    }

    public final void setLoadingVisible(boolean loadingVisible) {
        if(loadingVisible)
            progressBar.setVisibility(View.VISIBLE);
        else
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onBackPressed() {
        Dialog dialog = channelPicker.dialog;
        // An open channel-picker dialog is closed first, and only the next back press leaves the
        // screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }else
        super.onBackPressed();
    }

    /**
     * Order: stop the timer, unregister the receiver (only registered on non-TV), close the effect
     * session while the player still has its audio session, release the media session, remove the
     * listener, release the player and the enhancer. Clearing the static player makes
     * setPlaybackActive a no-op afterwards. A screen whose static player a newer screen has taken
     * over releases only its own.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (hideOverlayTimer != null) {
            hideOverlayTimer.cancel();
        }
        try {
            if(batteryReceiver != null){
                unregisterReceiver(batteryReceiver);
            }
            if (player != null && player == ownPlayer) {
                setAudioEffectSession(false);
                if (mediaSessionConnector != null) {
                    mediaSessionConnector.a();
                }
                player.removeListener(listener);
                player.stop();
                player.release();
                player = null;
                if (loudnessEnhancer != null) {
                    loudnessEnhancer.release();
                    loudnessEnhancer = null;
                }
            } else if (ownPlayer != null) {
                // A newer screen holds the shared player, so only this screen's own one goes.
                if (mediaSessionConnector != null) {
                    mediaSessionConnector.a();
                }
                ownPlayer.release();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Static flag read by the back-key case in onKeyDown; nothing in this file sets it.
     */
    public static boolean globalExitMode;

    /**
     * While set, confirm keys and unlisted keys stop acting on the player and fall through to the
     * default key handling.
     */
    public static boolean isKeyLocked;


    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean isVolUpDown = keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN;
        // Volume keys are consumed, so the system volume panel stays hidden; the overlay hides 800
        // ms after release.
        if(isVolUpDown){
            playerView.postDelayed(playerView.volumeHideRunnable,800);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unknown keys skip the switch entirely.
        if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
            return super.onKeyDown(keyCode, event);
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
            case KeyEvent.KEYCODE_BUTTON_SELECT:
                // With no player these keys break out of the switch and reach the default
                // handling.
                if (player == null) break;
                if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                    player.setPlayWhenReady(false);
                } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                    player.setPlayWhenReady(true);
                } else if (player.isPlaying()) {
                    player.setPlayWhenReady(false);
                } else {
                    player.setPlayWhenReady(true);
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                // Next and previous break out rather than return, so the key event also reaches
                // the default handling.
                playNextChannel();
                break;

            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                playPreviousChannel();
                break;

            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_SPACE:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_BUTTON_START:
                if (player != null && !isKeyLocked) {
                    if (player.isPlaying()) {
                        player.setPlayWhenReady(false);
                    } else {
                        player.setPlayWhenReady(true);
                    }

                    return true;
                }
                break;
            // On TV, with globalExitMode set and player.isPlaying() true, back goes to the player
            // view. Otherwise the activity finishes, and the event still falls through to super.
            case KeyEvent.KEYCODE_BACK:
                if(AppUtils.isTv(this)) {

                    if ((globalExitMode) && player != null && player.isPlaying()) {
                        playerView.handleBackPress();
                        return true;
                    }else{
                        finish();
                    }
                }
                break;
            // The default label sits before later cases, but that does not change matching: any
            // key not listed shows the controls unless keys are locked.
            default:
                if (!isKeyLocked) {
                    playerView.showControls();
                    return true;
                } else {
                    break;
                }
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                if (player == null) break;
                if (player.isPlaying()) {
                    player.setPlayWhenReady(false);
                } else {
                    player.setPlayWhenReady(true);
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // 1 means up and 0 means down.
                int keyDirection = (keyCode == KeyEvent.KEYCODE_VOLUME_UP) ? 1 : 0;
                boolean isFirstPress = (event.getRepeatCount() == 0);

                // Cancels any pending hide so the volume overlay stays up while the key is held.
                playerView.removeCallbacks(playerView.volumeHideRunnable);
                int currentVolume = AppUtils.getVolume(this, false, audioManager);
                int maxVolume = AppUtils.getVolume(this, true, audioManager);

                boolean isVolumeVisible = (currentVolume != 0);

                // Dropping below maximum volume discards any boost, so the boost always starts
                // again from 0.
                if (currentVolume != maxVolume) {
                    loudnessEnhancerLevel = 0;
                }
                if (loudnessEnhancer == null) {
                    // Without an enhancer the level cannot rise, because the raise below requires
                    // a first press.
                    isFirstPress = false;
                }


                // The boost path runs at maximum volume when a boost is active or the key is up.
                // Example: maximum 15 at 15, first up press, level 0 becomes 1, the gain becomes
                // 200 mB and the overlay shows " 16". Held repeats do not raise the level, and a
                // down press at level 0 goes to the else branch and lowers the volume.
                if (currentVolume == maxVolume && (loudnessEnhancerLevel != 0 || keyDirection != 0)) {
                    // Adjust loudness enhancer level
                    if (isFirstPress && keyDirection != 0 && loudnessEnhancerLevel < 10) {
                        loudnessEnhancerLevel++;
                    } else if (keyDirection == 0 && loudnessEnhancerLevel > 0) {
                        loudnessEnhancerLevel--;
                    }

                    if (loudnessEnhancer != null) {
                        try {
                            loudnessEnhancer.setTargetGain((loudnessEnhancerLevel * 200));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Display the boosted volume level
                    playerView.setCustomErrorMessage(" " + (maxVolume + loudnessEnhancerLevel));

                } else {
                    // Adjust volume
                    if (loudnessEnhancer != null) {
                        try {
                            loudnessEnhancer.setEnabled(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Changes the music stream without a sound, vibration or system panel.
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, (keyDirection != 0 ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER), AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);

                    int newVolume = AppUtils.getVolume(this, false, audioManager);


                    // Counts up presses that did not change the volume; the count resets on any
                    // press that did, and on any down press.
                    if (keyDirection != 0 && currentVolume == newVolume) {
                        playerView.volumeUpRepeatCount++;
                    } else {
                        playerView.volumeUpRepeatCount = 0;
                    }

                    // On the fifth unchanged up press in a row (count 5), if the volume is not
                    // fixed, the raise is retried with the system UI shown.
                    if (playerView.volumeUpRepeatCount > 4 && !AppUtils.isVolumeFixed(audioManager)) {
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                    } else {
                        isVolumeVisible = (newVolume != 0);
                        // Shows the new volume, or an empty string at 0.
                        playerView.setCustomErrorMessage(isVolumeVisible ? " " + newVolume : "");
                    }
                }
                playerView.setIconVolume(isVolumeVisible);

                try {
                    // Enabled only while the level is above 0, so stepping down to 0 turns the
                    // boost off.
                    if (loudnessEnhancer != null)
                        loudnessEnhancer.setEnabled(loudnessEnhancerLevel > 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                playerView.setHighlight(loudnessEnhancerLevel > 0);


                // The overlay hides 800 ms after the last press unless another key press cancels
                // it first.
                playerView.postDelayed(playerView.volumeHideRunnable, 800);

                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Static so code without the activity can call it. It does nothing once onDestroy has cleared
     * player, and a false call acts only when player.getPlayWhenReady() is true.
     */
    public static void setPlaybackActive(boolean active) {
        try {
            if (player == null) return;
            if (active) {
                player.setPlayWhenReady(true);
                player.getPlaybackState();
            }else if(player.getPlayWhenReady()) {
                player.setPlayWhenReady(false);
                player.getPlaybackState();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    @Override
    public final void onRestart() {
        super.onRestart();
        // onRestart is followed by onResume, so playback is requested twice; a second call to
        // setPlayWhenReady(true) changes nothing.
        setPlaybackActive(true);
    }
    @Override
    public final void onResume() {
        super.onResume();
        setPlaybackActive(true);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Playback pauses whenever the screen loses the foreground.
        setPlaybackActive(false);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // A newer screen that took the shared player over keeps it playing.
        if (player == ownPlayer) setPlaybackActive(false);
    }

    /**
     * Shared by every instance; onCreate and the DASH and SmoothStreaming branches make it the
     * process-wide default cookie handler.
     */
    public static final CookieManager cookieManager = new CookieManager();
    static {
        // Set once when the class loads, before any instance can install it.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }
}
