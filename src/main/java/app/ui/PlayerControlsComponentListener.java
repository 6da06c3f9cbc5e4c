/*
 * Connects a media3 player to one PlayerControls view, receiving player callbacks, button clicks
 * and popup dismissals for it. Of the player callbacks only onEvents does work: it turns each
 * batch of event flags into calls to the matching update methods on the controls. Every per-event
 * callback is empty, so each refresh runs once per batch. onClick maps the clicked view to a
 * player action, checking command availability before each seek, repeat, shuffle or pause, and
 * opens the settings submenus. onDismiss restarts the hide timer when a hide is pending.
 */
package app.ui;

import static androidx.media3.common.Player.EVENT_AVAILABLE_COMMANDS_CHANGED;
import static androidx.media3.common.Player.EVENT_IS_PLAYING_CHANGED;
import static androidx.media3.common.Player.EVENT_PLAYBACK_PARAMETERS_CHANGED;
import static androidx.media3.common.Player.EVENT_PLAYBACK_STATE_CHANGED;
import static androidx.media3.common.Player.EVENT_PLAY_WHEN_READY_CHANGED;
import static androidx.media3.common.Player.EVENT_POSITION_DISCONTINUITY;
import static androidx.media3.common.Player.EVENT_REPEAT_MODE_CHANGED;
import static androidx.media3.common.Player.EVENT_SEEK_BACK_INCREMENT_CHANGED;
import static androidx.media3.common.Player.EVENT_SEEK_FORWARD_INCREMENT_CHANGED;
import static androidx.media3.common.Player.EVENT_SHUFFLE_MODE_ENABLED_CHANGED;
import static androidx.media3.common.Player.EVENT_TIMELINE_CHANGED;
import static androidx.media3.common.Player.EVENT_TRACKS_CHANGED;

import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Util;

import media.PlayerEvents;
import media.PlayerListener;

public final class PlayerControlsComponentListener
        implements PlayerListener, View.OnClickListener, PopupWindow.OnDismissListener {
    /**
     * Every callback reads from and updates these controls. The listener keeps no other state.
     */
    public final PlayerControls playerView;

    public PlayerControlsComponentListener(final PlayerControls playerView) {
        this.playerView = playerView;
    }

    @Override
    public final void onVolumeChanged(final float volume) {
    }

    @Override
    public final void onRepeatModeChanged(final int repeatMode) {
    }

    @Override
    public final void onPlayerError(final PlaybackException error) {
    }

    @Override
    public final void onMetadata(final Metadata metadata) {
    }

    @Override
    public final void onTimelineChanged(final int reason, final Timeline timeline) {
    }

    @Override
    public final void onVideoSizeChanged(final VideoSize videoSize) {
    }

    @Override
    public final void onCues(final CueGroup cueGroup) {
    }

    @Override
    public final void onMediaItemTransition(final MediaItem mediaItem, final int reason) {
    }

    @Override
    public final void onIsPlayingChanged(final boolean isPlaying) {
    }

    @Override
    public final void onSurfaceSizeChanged(
            final int width, final int height) {
    }

    @Override
    public final void onPlayerErrorChanged(final PlaybackException error) {
    }

    @Override
    public final void onAudioAttributesChanged(final AudioAttributes audioAttributes) {
    }

    @Override
    public final void onAvailableCommandsChanged(final Player.Commands commands) {
    }

    @Override
    public final void onEvents(final PlayerEvents eventsA) {
        // Refresh each part of the controls whose events occurred.
        FlagSet events = eventsA.flags;
        // EVENT_AVAILABLE_COMMANDS_CHANGED appears in every check, so on its own it refreshes every
        // part. Each update runs at most once per call, even when several of its events arrive
        // together.
        if (events.containsAny(
                EVENT_PLAYBACK_STATE_CHANGED,
                EVENT_PLAY_WHEN_READY_CHANGED,
                EVENT_AVAILABLE_COMMANDS_CHANGED)) {
            playerView.updatePlayPauseButton();
        }
        if (events.containsAny(
                EVENT_PLAYBACK_STATE_CHANGED,
                EVENT_PLAY_WHEN_READY_CHANGED,
                EVENT_IS_PLAYING_CHANGED,
                EVENT_AVAILABLE_COMMANDS_CHANGED)) {
            // Progress also reacts to EVENT_IS_PLAYING_CHANGED, which the play/pause button check
            // leaves out.
            playerView.updateProgress();
        }
        if (events.containsAny(EVENT_REPEAT_MODE_CHANGED, EVENT_AVAILABLE_COMMANDS_CHANGED)) {
            playerView.updateRepeatModeButton();
        }
        if (events.containsAny(
                EVENT_SHUFFLE_MODE_ENABLED_CHANGED,
                EVENT_AVAILABLE_COMMANDS_CHANGED)) {
            playerView.updateShuffleButton();
        }
        if (events.containsAny(
                EVENT_REPEAT_MODE_CHANGED,
                EVENT_SHUFFLE_MODE_ENABLED_CHANGED,
                EVENT_POSITION_DISCONTINUITY,
                EVENT_TIMELINE_CHANGED,
                EVENT_SEEK_BACK_INCREMENT_CHANGED,
                EVENT_SEEK_FORWARD_INCREMENT_CHANGED,
                EVENT_AVAILABLE_COMMANDS_CHANGED)) {
            // Navigation has the widest trigger set: repeat and shuffle modes, position jumps,
            // timeline changes and both seek increments.
            playerView.updateNavigation();
        }
        if (events.containsAny(
                EVENT_POSITION_DISCONTINUITY,
                EVENT_TIMELINE_CHANGED,
                EVENT_AVAILABLE_COMMANDS_CHANGED)) {
            playerView.updateTimeline();
        }
        if (events.containsAny(
                EVENT_PLAYBACK_PARAMETERS_CHANGED,
                EVENT_AVAILABLE_COMMANDS_CHANGED)) {
            playerView.updatePlaybackSpeedList();
        }
        if (events.containsAny(EVENT_TRACKS_CHANGED, EVENT_AVAILABLE_COMMANDS_CHANGED)) {
            // Track lists are rebuilt on track changes only. Changes to track selection parameters
            // do not trigger a rebuild here.
            playerView.updateTrackLists();
        }
    }

    @Override
    public final void onPlaybackStateChanged(final int playbackState) {
    }

    @Override
    public final void onPositionDiscontinuity(
            final int reason,
            final Player.PositionInfo oldPosition,
            final Player.PositionInfo newPosition) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(final boolean shuffleEnabled) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(final int reason) {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(final boolean enabled) {
    }

    @Override
    public final void onAudioSessionIdChanged(final int audioSessionId) {
    }

    @Override
    public final void onMediaMetadataChanged(final MediaMetadata mediaMetadata) {
    }

    @Override
    public final void onDeviceInfoChanged(final DeviceInfo deviceInfo) {
    }

    @Override
    public final void onClick(final View view) {
        // Clicks are dropped while no player is attached, before the hide timer is touched.
        Player player = playerView.player;
        if (player == null) {
            return;
        }
        ControlsAnimator animator = playerView.animator;
        // Every click that gets past the player check restarts the auto-hide countdown, so the
        // controls stay up while the user interacts.
        animator.resetHideTimer();
        // Views are compared by identity against the controls' button fields. A view that matches
        // none of them only resets the timer.
        if (playerView.nextButton == view) {
            if (player.isCommandAvailable(Player.COMMAND_SEEK_TO_NEXT)) {
                player.seekToNext();
            }
        } else if (playerView.previousButton == view) {
            if (player.isCommandAvailable(Player.COMMAND_SEEK_TO_PREVIOUS)) {
                player.seekToPrevious();
            }
        } else if (playerView.seekForwardButton == view) {
            // Seeking forward is also skipped once playback has ended, on top of the command
            // check.
            if (player.getPlaybackState() != Player.STATE_ENDED
                    && player.isCommandAvailable(Player.COMMAND_SEEK_FORWARD)) {
                player.seekForward();
            }
        } else if (playerView.seekBackButton == view) {
            if (player.isCommandAvailable(Player.COMMAND_SEEK_BACK)) {
                player.seekBack();
            }
        } else if (playerView.playPauseButton == view) {
            // Plays when Util says the play button should show, taking
            // showPlayButtonIfSuppressed into account. Otherwise it pauses, provided command 1 is
            // available.
            if (Util.shouldShowPlayButton(player, playerView.showPlayButtonIfSuppressed)) {
                Util.handlePlayButtonAction(player);
            } else if (player.isCommandAvailable(Player.COMMAND_PLAY_PAUSE)) {
                player.pause();
            }
        } else if (playerView.repeatButton == view) {
            if (player.isCommandAvailable(Player.COMMAND_SET_REPEAT_MODE)) {
                int repeatMode = player.getRepeatMode();
                int availableModes = playerView.repeatMode;
                // Advance to the next mode allowed by the availableModes bits (0 is always allowed).
                for (int mode = 1; mode <= 2; mode++) {
                    // Example: from mode 2 with availableModes 1, step 1 gives (2+1)%3 = 0, which
                    // is always allowed, so repeat turns off. From mode 0 with availableModes 2,
                    // step 1 gives 1 and is rejected, then step 2 gives 2 and is accepted. With no
                    // bits set, mode 0 stays 0.
                    int nextMode = (repeatMode + mode) % 3;
                    if (nextMode == 0
                            || ((nextMode == 1)
                                    ? (availableModes & 1) != 0
                                    : (nextMode == 2)
                                            && (availableModes & 2) != 0)) {
                        repeatMode = nextMode;
                        break;
                    }
                }
                player.setRepeatMode(repeatMode);
            }
        } else if (playerView.shuffleButton == view) {
            if (player.isCommandAvailable(Player.COMMAND_SET_SHUFFLE_MODE)) {
                player.setShuffleModeEnabled(!player.getShuffleModeEnabled());
            }
        } else if (playerView.speedButton == view) {
            // Settings buttons cancel the pending hide rather than resetting it, so the controls
            // stay visible while a menu is open. onDismiss may restart the timer later.
            animator.removeHideCallbacks();
            playerView.showSettingsMenu(playerView.speedMenu);
        } else if (playerView.qualityButton == view) {
            animator.removeHideCallbacks();
            playerView.showSettingsMenu(playerView.qualityMenu);
        } else if (playerView.audioButton == view) {
            animator.removeHideCallbacks();
            playerView.showSettingsMenu(playerView.audioMenu);
        } else if (playerView.subtitleButton == view) {
            animator.removeHideCallbacks();
            playerView.showSettingsMenu(playerView.subtitleMenu);
        }
    }

    @Override
    public final void onDismiss() {
        // The timer restarts only when pendingHide is set. Otherwise closing the popup leaves the
        // controls as they are.
        if (playerView.pendingHide) {
            playerView.animator.resetHideTimer();
        }
    }

    @Override
    public final void onPlaylistMetadataChanged(final MediaMetadata playlistMetadata) {
    }

    @Override
    public final void onTracksChanged(final Tracks tracks) {
    }

    @Override
    public final void onIsLoadingChanged(final boolean isLoading) {
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onLoadingChanged(final boolean isLoading) {
    }

    @Override
    public final void onCues(final List cues) {
    }

    @Override
    public final void onDeviceVolumeChanged(final int volume, final boolean muted) {
    }

    @Override
    public final void onTrackSelectionParametersChanged(final TrackSelectionParameters newParameters) {
    }

    @Override
    public final void onPlayWhenReadyChanged(final int reason, final boolean playWhenReady) {
    }
}
