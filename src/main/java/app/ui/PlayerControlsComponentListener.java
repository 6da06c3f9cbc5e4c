package app.ui;

import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

import media.AudioSettings;
import media.DeviceDetails;
import media.EventFlags;
import media.MediaDetails;
import media.MediaEntry;
import media.MetadataBundle;
import media.PlaybackPosition;
import media.PlayerApi;
import media.PlayerCommands;
import media.PlayerEvents;
import media.PlayerListener;
import media.TimelineSnapshot;
import media.TrackParameters;
import media.TrackSummary;
import media.VideoDimensions;
import mediaengine.PlaybackFailure;
import mediatext.CueBatch;
import mediautil.PlayerUtil;

/**
 * Only onEvents, onClick and onDismiss act. Every other callback is empty.
 */
public final class PlayerControlsComponentListener
        implements PlayerListener, View.OnClickListener, PopupWindow.OnDismissListener {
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
    public final void onPlayerError(final PlaybackFailure error) {
    }

    @Override
    public final void onMetadata(final MetadataBundle metadata) {
    }

    @Override
    public final void onTimelineChanged(final int reason, final TimelineSnapshot timeline) {
    }

    @Override
    public final void onVideoSizeChanged(final VideoDimensions videoSize) {
    }

    @Override
    public final void onCues(final CueBatch cueGroup) {
    }

    @Override
    public final void onMediaItemTransition(final MediaEntry mediaItem, final int reason) {
    }

    @Override
    public final void onIsPlayingChanged(final boolean isPlaying) {
    }

    @Override
    public final void onSurfaceSizeChanged(
            final int width, final int height) {
    }

    @Override
    public final void onPlayerErrorChanged(final PlaybackFailure error) {
    }

    @Override
    public final void onAudioAttributesChanged(final AudioSettings audioAttributes) {
    }

    @Override
    public final void onAvailableCommandsChanged(final PlayerCommands commands) {
    }

    @Override
    public final void onEvents(final PlayerEvents eventsA) {
        // Refresh each part of the controls whose events occurred.
        EventFlags events = eventsA.flags;
        // Event 13 appears in every check, so on its own it refreshes every part. Each update runs
        // at most once per call, even when several of its events arrive together.
        if (events.containsAny(4, 5, 13)) {
            playerView.updatePlayPauseButton();
        }
        if (events.containsAny(4, 5, 7, 13)) {
            playerView.updateProgress();
        }
        if (events.containsAny(8, 13)) {
            playerView.updateRepeatModeButton();
        }
        if (events.containsAny(9, 13)) {
            playerView.updateShuffleButton();
        }
        if (events.containsAny(8, 9, 11, 0, 16, 17, 13)) {
            playerView.updateNavigation();
        }
        if (events.containsAny(11, 0, 13)) {
            playerView.updateTimeline();
        }
        if (events.containsAny(12, 13)) {
            playerView.updatePlaybackSpeedList();
        }
        if (events.containsAny(2, 13)) {
            playerView.updateTrackLists();
        }
    }

    @Override
    public final void onPlaybackStateChanged(final int playbackState) {
    }

    @Override
    public final void onPositionDiscontinuity(
            final int reason,
            final PlaybackPosition oldPosition,
            final PlaybackPosition newPosition) {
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
    public final void onMediaMetadataChanged(final MediaDetails mediaMetadata) {
    }

    @Override
    public final void onDeviceInfoChanged(final DeviceDetails deviceInfo) {
    }

    @Override
    public final void onClick(final View view) {
        PlayerApi player = playerView.player;
        // With no player the click does nothing, and the hide timer is not restarted either.
        if (player == null) {
            return;
        }
        ControlsAnimator animator = playerView.animator;
        // Any click with a player restarts the hide timer before the button's action.
        animator.resetHideTimer();
        if (playerView.nextButton == view) {
            // Each action runs only when the player reports the matching command. Otherwise the
            // click just restarts the timer.
            if (player.hasCommand(9)) {
                player.seekToNext();
            }
        } else if (playerView.previousButton == view) {
            if (player.hasCommand(7)) {
                player.seekToPrevious();
            }
        } else if (playerView.seekForwardButton == view) {
            // Seeking forward is also skipped while the playback state is 4.
            if (player.getPlaybackState() != 4
                    && player.hasCommand(12)) {
                player.seekForward();
            }
        } else if (playerView.seekBackButton == view) {
            if (player.hasCommand(11)) {
                player.seekBack();
            }
        } else if (playerView.playPauseButton == view) {
            // Plays when PlayerUtil says the play button should show, taking
            // showPlayButtonIfSuppressed into account. Otherwise it pauses, provided command 1 is
            // available.
            if (PlayerUtil.shouldShowPlayButton(player, playerView.showPlayButtonIfSuppressed)) {
                PlayerUtil.handlePlay(player);
            } else if (player.hasCommand(1)) {
                player.pause();
            }
        } else if (playerView.repeatButton == view) {
            if (player.hasCommand(15)) {
                int repeatMode = player.getRepeatMode();
                // Bit 1 allows mode 1 and bit 2 allows mode 2.
                int availableModes = playerView.repeatMode;
                // Advance to the next mode allowed by the availableModes bits (0 is always allowed).
                for (int mode = 1; mode <= 2; mode++) {
                    // From mode 0 with availableModes 2, mode 1 is skipped and 2 is chosen, and
                    // from 2 the next mode is 0. With availableModes 0, every start ends at 0.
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
            if (player.hasCommand(14)) {
                player.setShuffleModeEnabled(!player.getShuffleModeEnabled());
            }
        } else if (playerView.speedButton == view) {
            // Hide callbacks are removed before any settings menu opens. onDismiss restarts the
            // timer only when pendingHide is set.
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
        // Without pendingHide, the callbacks removed when the menu opened stay removed after it
        // closes.
        if (playerView.pendingHide) {
            playerView.animator.resetHideTimer();
        }
    }

    @Override
    public final void onPlaylistMetadataChanged(final MediaDetails playlistMetadata) {
    }

    @Override
    public final void onTracksChanged(final TrackSummary tracks) {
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
    public final void onTrackSelectionParametersChanged(final TrackParameters newParameters) {
    }

    @Override
    public final void onPlayWhenReadyChanged(final int reason, final boolean playWhenReady) {
    }
}
