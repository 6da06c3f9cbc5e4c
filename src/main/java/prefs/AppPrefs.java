package prefs;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes the values the app keeps in its database and preferences rather than storing them as
 * typed (download icons and URLs, the adult password): Base64 of the UTF-8 bytes, on one line.
 */
public final class AppPrefs {

    public AppPrefs(Context context) {
    }

    /**
     * NO_WRAP keeps the result on one line, so "abc" gives "YWJj" with no trailing newline and
     * compares equal to the stored form.
     */
    public String encode(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
