// Stand-in for the maker's androidx.nemosofts ThemeEngine, as the app uses it; not the real library.
// It keeps the chosen theme page (0 to 3) in SharedPreferences; page 0 until one is chosen.
package androidx.nemosofts.theme;

import android.content.Context;
import android.content.SharedPreferences;

public class ThemeEngine {
    private static final String PREFS_NAME = "theme_engine";
    private static final String KEY_THEME_PAGE = "theme_page";

    private final SharedPreferences preferences;

    public ThemeEngine(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public int getThemePage() {
        return preferences.getInt(KEY_THEME_PAGE, 0);
    }

    public void setThemePage(int page) {
        preferences.edit().putInt(KEY_THEME_PAGE, page).apply();
    }
}
