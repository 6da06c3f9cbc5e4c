package config;

import java.util.ArrayList;

import app.model.Episode;
import app.models.PosterSlide;
import model.LiveStream;
import models.CategoryModel;
import models.NotificationModel;

/**
 * Values shared by the screens through static fields: the lists and positions handed from a list
 * screen to a player, the flags that ask a screen to reload or recreate itself, and the ad
 * settings. Nothing here is persisted; every field starts from the value below at each launch.
 */
public final class AppConstants {

    /**
     * Only static fields are used, so the class is never instantiated.
     */
    private AppConstants() {
    }

    // ===== Ads =====
    // Ads are off in this build: no flag below is ever set to true, so ApiClient never builds an ad
    // view or request, and MyApplication does not start the ads SDK.

    /** Master switch for the banner, interstitial and rewarded helpers of ApiClient. */
    public static Boolean adsEnabled = false;

    /** Ad network name; only "admob" leads to a request. */
    public static String adNetwork = "";

    public static String bannerUnitId = "";

    public static Boolean interstitialEnabled = false;

    /** Advanced on each episode or channel pick that passes the ad checks. */
    public static int interstitialCounter = 0;

    /** An interstitial is tried on every interstitialInterval-th counted pick; never zero. */
    public static int interstitialInterval = 3;

    /** The five switches checked by the homes before the first ad request with adUnitId. */
    public static boolean adOnLiveTv = false;
    public static boolean adOnMovies = false;
    public static boolean adOnSeries = false;
    public static boolean adOnCatchUp = false;
    public static boolean adOnRadio = false;

    public static String adUnitId = "";

    /** The non-personalised ("npa") request the homes make with npaAdUnitId. */
    public static boolean npaAdsEnabled = false;

    public static String npaAdUnitId = "";

    /** Banner switch of the movie details screen. */
    public static Boolean detailsBannerEnabled = false;

    /** Banner switch of the EPG screen. */
    public static Boolean epgBannerEnabled = false;

    /** Rewarded-ad switches checked by each player when its countdown ends. */
    public static Boolean episodeState = false;
    public static Boolean liveState = false;
    public static Boolean localState = false;
    public static Boolean movieState = false;
    public static Boolean singleUrlState = false;

    // ===== Remote state =====

    /** An upgrade is offered; LauncherActivity shows the upgrade screen unless Q is 2. */
    public static Boolean P = false;

    public static int Q = 0;

    public static int VERSION = 1;

    // ===== Reload and recreate requests =====

    /**
     * "1" when the background refresh (MultiTask mode 2) stored a changed list; the home screen
     * sets it back to "0" when it starts the reload.
     */
    public static String refreshTv = "0";
    /**
     * Same "1"/"0" handshake as refreshTv, for the movie and series lists.
     */
    public static String refreshMovies = "0";
    public static String refreshSeries = "0";

    /** Set after a settings change; the home screens recreate themselves once on resume. */
    public static Boolean needsRecreate = false;

    /** Asks ChristmasUIActivity to refresh its date sections on resume. */
    public static Boolean dateChangedFlag = false;

    /** Read only to touch this class; the values are not used. */
    public static int DATE_MODE = 0;
    /**
     * Like DATE_MODE, these three are only read to touch the class.
     */
    public static int VALUE = 0;
    public static int flag = 0;
    public static int DEFAULT_FLAG = 0;

    // ===== Lists handed to the next screen =====

    /** Channels of the live player and the index of the one playing. */
    public static ArrayList<LiveStream> liveChannels = new ArrayList<>();
    /**
     * Set together with liveChannels: it indexes that list, so an index left from a longer list
     * can fall past the end of a new one.
     */
    public static int currentChannelIndex = 0;

    /** Episodes of the episode player and the index of the one playing. */
    public static ArrayList<Episode> episodes = new ArrayList<>();
    /**
     * Indexes episodes; set it whenever that list is replaced, as for currentChannelIndex.
     */
    public static int episodeIndex = 0;

    /** Radio stations and the index of the one to play. */
    public static ArrayList<LiveStream> playList = new ArrayList<>();
    /**
     * Indexes playList, under the same rule.
     */
    public static int playIndex = 0;

    /** Slides of the poster slider. */
    public static ArrayList<PosterSlide> posterSlides = new ArrayList<>();

    /** Server addresses that the sign-in form refuses. */
    public static ArrayList<CategoryModel> blockedServers = new ArrayList<>();

    /** Notifications listed by NotificationsActivity, and the one opened in the web view. */
    public static ArrayList<NotificationModel> notifications = new ArrayList<>();
    /**
     * Indexes notifications, so it must be set after that list is filled.
     */
    public static int selectedNotification = 0;

    /** Minutes the live player's EPG stays active. */
    public static int epgTimeActive = 5;
}
