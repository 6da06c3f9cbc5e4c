package brightness;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Brightness of one activity's window, changed by a vertical swipe on the left half of the player
 * (CustomPlayerView). The change holds for this window only; the system setting is not touched.
 */
public final class BrightnessController {

    public final Activity activity;

    public BrightnessController(Activity activity) {
        this.activity = activity;
    }

    /**
     * The current level from 0 to 1: the window's own, or the system's while the window still
     * follows it.
     */
    public float getLevel() {
        float level = activity.getWindow().getAttributes().screenBrightness;
        // A negative value means the window follows the system, so the system's 0-255 setting is
        // scaled. For example, 128 gives about 0.5.
        if (level < 0) {
            try {
                level = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) / 255f;
            } catch (Settings.SettingNotFoundException e) {
                // With no stored system value, the middle level is assumed.
                level = 0.5f;
            }
        }
        return level;
    }

    /**
     * Moves the level by delta (a fraction of the full range), kept between 1% and 100%, and
     * returns the new level in percent.
     */
    public int adjust(float delta) {
        // Clamped to 0.01..1. For example, a level of 0.05 with delta -0.1 gives 0.01, returned as
        // 1.
        float level = Math.max(0.01f, Math.min(1f, getLevel() + delta));
        // Changing the field takes no effect until setAttributes hands the params back to the
        // window.
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.screenBrightness = level;
        activity.getWindow().setAttributes(attributes);
        return Math.round(level * 100);
    }
}
