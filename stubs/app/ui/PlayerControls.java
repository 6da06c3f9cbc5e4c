// Stand-in for media3's PlayerControlView (renamed app.ui.PlayerControls), holding the internals that
// the library copy of its component listener, settings adapters and layout listener in app/ui
// reference; not the real library.
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import androidx.media3.common.Player;

public class PlayerControls extends FrameLayout {
    public Player player;
    public ControlsAnimator animator;

    public View nextButton;
    public View previousButton;
    public View seekForwardButton;
    public View seekBackButton;
    public View playPauseButton;
    public View repeatButton;
    public View shuffleButton;
    public View speedButton;
    public View qualityButton;
    public View audioButton;
    public ImageView subtitleButton;

    public boolean showPlayButtonIfSuppressed;
    public int repeatMode;
    public boolean pendingHide;

    public ContentAdapter speedMenu;
    public GridAdapter qualityMenu;
    public TrackListAdapter audioMenu;
    public TrackListAdapter subtitleMenu;

    public PopupWindow popup;
    public PopupWindow settingsWindow;
    public int popupOffset;

    public Drawable trackOnIcon;
    public Drawable trackOffIcon;
    public String trackOnDesc;
    public String trackOffDesc;

    public PlayerControls(Context context) {
        super(context);
    }

    public void showSettingsMenu(RecyclerView.Adapter<?> adapter) {
    }

    public void updatePopupSize() {
    }

    public void updatePlayPauseButton() {
    }

    public void updateProgress() {
    }

    public void updateRepeatModeButton() {
    }

    public void updateShuffleButton() {
    }

    public void updateNavigation() {
    }

    public void updateTimeline() {
    }

    public void updatePlaybackSpeedList() {
    }

    public void updateTrackLists() {
    }

    public static void handleClick(PlayerControls controls) {
    }

    public static void applySpeed(PlayerControls controls, float speed) {
    }
}
