package utils;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.ui.SubtitleView;
import androidx.nemosofts.theme.ThemeEngine;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import mellelor.universal.R;
import mellelor.universal.activity.LauncherActivity;
import mellelor.universal.activity.ui.ChristmasUIActivity;
import mellelor.universal.activity.ui.GlossyActivity;
import mellelor.universal.activity.ui.LocalStorageActivity;
import mellelor.universal.activity.ui.PlaylistActivity;
import mellelor.universal.activity.ui.SingleStreamActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import settings.AccountSettings;

/**
 * Static helpers shared by the screens, listeners and tasks: screen setup, the theme background,
 * device and network checks, navigation to the home screen, formatting and the HTTP calls.
 */
public final class AppUtils {

    /** The playlist file types offered by the file picker (M3U and M3U8 lists). */
    public static final String[] AUDIO_MIME_TYPES = {"audio/x-mpegurl", "audio/mpegurl",
            "application/x-mpegurl", "application/vnd.apple.mpegurl"};

    /** Words in a category, channel or playlist name that put it behind the adult password. */
    private static final String[] RESTRICTED_WORDS = {"adult", "xxx", "+18", "18+"};

    // Bars hidden, content laid out under them, and they come back only for a swipe.
    private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    // The same timeouts as the licence request in MultiTask.
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(5L, TimeUnit.SECONDS)
            .readTimeout(10L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .build();

    private AppUtils() {
    }

    // ---- screen setup, called from onCreate ----

    /** Full screen: the status bar is hidden. */
    public static void setupWindow(Activity activity) {
        // Hides only the status bar; the navigation bar is not touched here.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** The screen stays on while the activity is shown. */
    public static void setupScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /** Layout direction of the language: right to left when "is_rtl" is set. */
    public static void setupDisplay(Activity activity) {
        // Read from the account's preferences file; a missing key means left to right.
        boolean rtl = new AccountSettings(activity).preferences.getBoolean("is_rtl", false);
        activity.getWindow().getDecorView().setLayoutDirection(rtl ? View.LAYOUT_DIRECTION_RTL
                : View.LAYOUT_DIRECTION_LTR);
    }

    /** The window background follows the stored theme, behind the screen's own views. */
    public static void applyTheme(Activity activity) {
        activity.getWindow().setBackgroundDrawableResource(getBackgroundRes(activity));
    }

    /** A dialog shown over a full-screen activity keeps the bars hidden. */
    public static void setupDialogWindow(Window window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A dialog has its own window, so the activity's flags do not carry over and are set again
        // here.
        window.getDecorView().setSystemUiVisibility(IMMERSIVE_FLAGS);
    }

    /** The player shows the system bars together with its controls and hides them after. */
    public static void setSystemUiVisible(Activity activity, View view, boolean visible) {
        if (visible) {
            // The layout flags stay, so the content does not move when the bars appear over it.
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            view.setSystemUiVisibility(IMMERSIVE_FLAGS);
        }
    }

    /** A short text over the player, such as the name of the resize mode just chosen. */
    public static void showOverlayText(View view, String text) {
        // A toast, so it shows above the player's views and goes away by itself after the short
        // duration.
        Toast.makeText(view.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    // ---- theme ----

    /**
     * The background drawable of the stored theme: "is_theme" 2 and 3 have their own, any other
     * value uses the ThemeEngine page, and an unknown page falls back to the zero gradient.
     */
    public static int getBackgroundRes(Context context) {
        int themeType = new AccountSettings(context).preferences.getInt("is_theme", 0);
        // Themes 2 and 3 take precedence over the ThemeEngine page.
        if (themeType == 2) {
            return R.drawable.bg_gradient_one;
        } else if (themeType == 3) {
            return R.drawable.bg_gradient_two;
        }
        // Page 0 and any page above 3 get the zero gradient.
        switch (new ThemeEngine(context).getThemePage()) {
            case 1:
                return R.drawable.bg_gradient_black;
            case 2:
                return R.drawable.bg_purple;
            case 3:
                return R.drawable.bg;
            default:
                return R.drawable.bg_gradient_zero;
        }
    }

    /** "is_theme" 1. */
    public static boolean isNewTheme(Context context) {
        // A missing "is_theme" reads as 0, which none of these checks match.
        return new AccountSettings(context).preferences.getInt("is_theme", 0) == 1;
    }

    /** "is_theme" 2. */
    public static boolean isChristmasTheme(Context context) {
        return new AccountSettings(context).preferences.getInt("is_theme", 0) == 2;
    }

    /** "is_theme" 3. */
    public static boolean isBirdTheme(Context context) {
        return new AccountSettings(context).preferences.getInt("is_theme", 0) == 3;
    }

    // ---- device ----

    public static boolean isTv(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // Goes by the UI mode, not the screen size.
        return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /** Large and extra large screens. */
    public static boolean isTablet(Context context) {
        // The size bits run small 1, normal 2, large 3, xlarge 4, so "at least large" covers both
        // tablet sizes.
        return screenSize(context) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isLargeTablet(Context context) {
        return screenSize(context) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    public static boolean isMediumTablet(Context context) {
        return screenSize(context) == Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isSmallScreen(Context context) {
        // Also true for an undefined size (0).
        return screenSize(context) <= Configuration.SCREENLAYOUT_SIZE_NORMAL;
    }

    private static int screenSize(Context context) {
        return context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    /** The width in pixels of one cell when the screen width holds the given number of cells. */
    public static int getItemSize(Context context, int columns) {
        // Integer division drops the remainder: 1080 px over 7 columns gives 154 per cell with 2
        // px left over. columns must be above zero.
        return context.getResources().getDisplayMetrics().widthPixels / columns;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // ---- network ----

    /** A network that is still connecting counts as available. */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // No active network at all gives null, which counts as unavailable.
        return info != null && info.isConnectedOrConnecting();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only the active network counts: a Wi-Fi that is connected but not active gives false.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWimaxConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_WIMAX;
    }

    /** A wired connection, which is how a USB network adapter shows up. */
    public static boolean isUsbConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_ETHERNET;
    }

    private static NetworkInfo activeNetwork(Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    /**
     * POSTs the form and returns the reply body, whatever the HTTP status. A connection or read
     * failure throws.
     */
    public static String fetch(String url, RequestBody form) throws IOException {
        Request request = new Request.Builder().url(url).post(form).build();
        // try-with-resources closes the response, and with it the body, once the body has been
        // read.
        try (Response response = CLIENT.newCall(request).execute()) {
            // An error page from the server comes back as its text, so callers must tell it apart
            // from a real reply themselves.
            return response.body().string();
        }
    }

    /**
     * The cast of a movie from the movie database (the TMDB credits call), as its JSON reply.
     * The address is read from the "universal.cast.url" setting.
     */
    public static String fetchCast(String id, String key) throws IOException {
        // The property, when set, replaces only the base; id and key are appended as given,
        // without URL encoding.
        String url = System.getProperty("universal.cast.url", "https://api.themoviedb.org/3/movie/")
                + id + "/credits?api_key=" + key;
        Request request = new Request.Builder().url(url).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            return response.body().string();
        }
    }

    // ---- navigation ----

    /**
     * Opens the home screen of the signed-in account and closes the caller: SingleStream for a
     * single stream login, the playlist home for a playlist, the local videos for "videos" (the
     * homes the launcher routes these logins to), the Christmas home for the Christmas theme,
     * otherwise Glossy.
     */
    public static void openMenu(Activity activity) {
        Class<?> home;
        String loginType = new AccountSettings(activity).getLoginType();
        // The login type decides first; the theme only chooses among the panel homes, so "one_ui",
        // "stream" and "none" all end at Glossy unless the Christmas theme is on.
        if (loginType.equals("single_stream")) {
            home = SingleStreamActivity.class;
        } else if (loginType.equals("playlist")) {
            home = PlaylistActivity.class;
        } else if (loginType.equals("videos")) {
            home = LocalStorageActivity.class;
        } else if (isChristmasTheme(activity)) {
            home = ChristmasUIActivity.class;
        } else {
            home = GlossyActivity.class;
        }
        Intent intent = new Intent(activity, home);
        // CLEAR_TOP removes the screens above an existing instance of the home, and finish also
        // closes the caller.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /** The launcher cannot go on offline without a signed-in account: it says so. */
    public static void openNoInternet(LauncherActivity activity) {
        activity.showMessage(activity.getString(R.string.msg_network_error),
                activity.getString(R.string.msg_net_not_connected));
    }

    // ---- content ----

    /** True for a name that needs the adult password first. */
    public static boolean isRestricted(String name) {
        // Locale.ROOT keeps the lowercasing independent of the device language, where for example
        // a Turkish "I" lowercases differently.
        String lower = name.toLowerCase(Locale.ROOT);
        for (String word : RESTRICTED_WORDS) {
            // A substring match: "Adults Only" and "Channel 18+" both count.
            if (lower.contains(word)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The extension of a file name, URL or container, with its dot: "mp4", ".mp4" and
     * "http://host/movie/u/p/1.mp4" all give ".mp4".
     */
    public static String getFileExtension(String source) {
        int dot = source.lastIndexOf('.');
        // The last dot wins: "a.tar.gz" gives ".gz", and a URL whose only dot is in its host gives
        // everything from that dot on. With no dot at all, the whole source becomes the extension.
        return dot >= 0 ? source.substring(dot) : "." + source;
    }

    /** The video id of a YouTube link (watch?v=, youtu.be/ or embed/ forms). */
    public static String extractVideoId(String url) {
        Uri uri = Uri.parse(url);
        // watch?v= links carry the id in the query; youtu.be/ID and embed/ID have it as the last
        // path segment.
        String id = uri.getQueryParameter("v");
        return id != null ? id : uri.getLastPathSegment();
    }

    /** The error text of an input field, in white so it reads on the dark screens. */
    public static CharSequence formatError(String message) {
        SpannableString text = new SpannableString(message);
        // EXCLUSIVE_EXCLUSIVE: text added at either end later does not take the white.
        text.setSpan(new ForegroundColorSpan(Color.WHITE), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    // ---- time and date ----

    /** A time in Unix seconds as a clock time: 24-hour when is24Hour is true, else 12-hour. */
    public static String formatTime(String seconds, Boolean is24Hour) {
        // Seconds are scaled to milliseconds for Date; a null or non-numeric value throws
        // NumberFormatException, which is not caught here. A null is24Hour gives 12-hour time.
        return new SimpleDateFormat(Boolean.TRUE.equals(is24Hour) ? "HH:mm" : "hh:mm a", Locale.getDefault())
                .format(new Date(Long.parseLong(seconds) * 1000L));
    }

    /** An EPG time ("yyyy-MM-dd HH:mm:ss") as a clock time, 24-hour when is24Hour is true. */
    public static String formatDate(String dateTime, Boolean is24Hour) {
        try {
            // Parsed and shown in the device's default time zone; text that does not parse comes
            // back unchanged.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(dateTime);
            return new SimpleDateFormat(Boolean.TRUE.equals(is24Hour) ? "HH:mm" : "hh:mm a", Locale.getDefault())
                    .format(date);
        } catch (ParseException e) {
            return dateTime;
        }
    }

    /** A date in Unix seconds (exp_date, the section dates) in the given pattern. */
    public static String formatDate(String seconds, String pattern) {
        try {
            // A value that is not a number comes back as given, e.g. "" stays "".
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(Long.parseLong(seconds) * 1000L));
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    /** A date in Unix seconds as day and time, e.g. 05/01/2024 20:30. */
    public static String toDisplayDate(String seconds) {
        return formatDate(seconds, "dd/MM/yyyy HH:mm");
    }

    /** An episode length ("01:20:05", "42:10" or seconds) as "1h 20min" or "42min". */
    public static String formatDuration(String duration) {
        long seconds = 0;
        // Each part multiplies the total so far by 60: "01:20:05" is 4805 s, "42:10" is 2530 s,
        // "300" is 300 s. A non-numeric part throws NumberFormatException.
        for (String part : duration.split(":")) {
            seconds = seconds * 60 + Long.parseLong(part.trim());
        }
        long hours = seconds / 3600;
        // Leftover seconds are dropped: 4805 s gives 1h 20min, 2530 s gives 42min, 59 s gives
        // 0min.
        long minutes = seconds % 3600 / 60;
        return hours > 0 ? hours + "h " + minutes + "min" : minutes + "min";
    }

    // ---- player ----

    public static DefaultExtractorsFactory createExtractorsFactory() {
        return new DefaultExtractorsFactory();
    }

    public static DefaultRenderersFactory createRenderersFactory(Context context) {
        return new DefaultRenderersFactory(context);
    }

    /**
     * The caption font scale the user chose, made a little smaller on TVs and tablets, where the
     * same share of the picture height is already large.
     */
    public static float adjustFontScale(float fontScale, boolean largeScreen) {
        // 1.0 becomes 0.85 and 1.2 becomes 1.02.
        return largeScreen ? fontScale * 0.85f : fontScale;
    }

    /** The subtitle size as a share of the player height, for the given font scale. */
    public static float getSubtitleTextSize(Context context, float fontScale) {
        // A fraction of the view height, not pixels, so it has to be set as a fractional size.
        return SubtitleView.DEFAULT_TEXT_SIZE_FRACTION * fontScale;
    }

    /** The music stream's volume, or its maximum when max is true. */
    public static int getVolume(Context context, boolean max, AudioManager audioManager) {
        // Both values are in the stream's own volume steps, not percent.
        return max ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static boolean isVolumeFixed(AudioManager audioManager) {
        return audioManager.isVolumeFixed();
    }
}
