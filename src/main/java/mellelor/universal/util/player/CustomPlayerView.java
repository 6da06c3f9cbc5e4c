package mellelor.universal.util.player;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import brightness.BrightnessController;
import mellelor.universal.R;
import settings.AccountSettings;

/**
 * The players' PlayerView with a short text over the picture: the volume (with its icon, red while
 * the loudness boost is on) or the brightness set by a vertical swipe on the left half. The text is
 * PlayerView's custom error message, and volumeHideRunnable clears it.
 */
public class CustomPlayerView extends PlayerView {

    /** Up presses in a row that did not raise the volume (PlayerLiveActivity.onKeyDown). */
    public int volumeUpRepeatCount;

    /**
     * Stays null until setBrightnessControl is called; while null, vertical swipes do nothing and
     * fall through to PlayerView.
     */
    public BrightnessController brightnessControl;

    /**
     * Fed from onTouchEvent before PlayerView sees the touch, so scrolls it takes never reach
     * PlayerView's own handling.
     */
    public final GestureDetector gestureDetector;

    /** Clears the volume or brightness text and its icon and colour. */
    public final Runnable volumeHideRunnable = new Runnable() {
        @Override
        public void run() {
            setCustomErrorMessage(null);
            setMessageIcon(0);
            setHighlight(false);
        }
    };

    public CustomPlayerView(Context context) {
        this(context, null);
    }

    public CustomPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The controls' subtitle button shows while the UI settings' ui_player_subtitle is on.
        setShowSubtitleButton(new AccountSettings(context).preferences.getBoolean("ui_player_subtitle", true));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
                // Only an upward or downward swipe that starts on the left half changes the
                // brightness; an upward swipe (positive distanceY) brightens.
                if (brightnessControl == null || down == null || down.getX() > getWidth() / 2f
                        || Math.abs(distanceY) <= Math.abs(distanceX) || getHeight() == 0) {
                    // Returning false lets the touch reach PlayerView, so taps and horizontal
                    // moves still work the controls.
                    return false;
                }
                // distanceY is the previous Y minus the current Y, so the value is the share of
                // the view's height moved; 108 px up on a 1080 px view passes 0.1.
                int percent = brightnessControl.adjust(distanceY / getHeight());
                // The pending hide is dropped and posted again, so the text stays 800 ms after the
                // last step of the swipe, not the first.
                removeCallbacks(volumeHideRunnable);
                // A volume message may have left its icon and red tint; brightness shows neither.
                setMessageIcon(0);
                setHighlight(false);
                setCustomErrorMessage(" " + percent + "%");
                postDelayed(volumeHideRunnable, 800);
                // Consumed, so PlayerView does not also show or hide its controls for this swipe.
                return true;
            }
        });
    }

    public void setBrightnessControl(BrightnessController brightnessControl) {
        this.brightnessControl = brightnessControl;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void showControls() {
        showController();
    }

    public void hideControls() {
        hideController();
    }

    public boolean areControlsVisible() {
        return isControllerFullyVisible();
    }

    /** Back on TV while playing: closes the controls when they are shown, else brings them up. */
    public void handleBackPress() {
        if (isControllerFullyVisible()) {
            hideController();
        } else {
            showController();
        }
    }

    /** Icon before the volume text: sound on, or muted at volume 0. */
    public void setIconVolume(boolean volumeActive) {
        setMessageIcon(volumeActive ? R.drawable.player_volume_on : R.drawable.player_volume_off);
    }

    /** The text's background turns red while the loudness boost is above the system maximum. */
    public void setHighlight(boolean active) {
        // The text is media3's error message view; without it, or without a background, nothing is
        // tinted.
        TextView message = findViewById(androidx.media3.ui.R.id.exo_error_message);
        if (message == null || message.getBackground() == null) {
            return;
        }
        // mutate keeps the tint off other views sharing the same background drawable.
        Drawable background = message.getBackground().mutate();
        if (active) {
            background.setTint(Color.RED);
        } else {
            // A null tint list brings back the background's own colour.
            background.setTintList(null);
        }
    }

    private void setMessageIcon(int drawableId) {
        TextView message = findViewById(androidx.media3.ui.R.id.exo_error_message);
        if (message != null) {
            // Id 0 removes the icon; otherwise it is drawn left of the text at its own size.
            message.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
        }
    }
}
