/*
 * Pauses the radio through RadioActivity when audio focus is lost, checking the shared static
 * player to see whether anything is playing.
 */
package app.listeners;

import android.media.AudioManager;

import mellelor.universal.activity.RadioActivity;

public final class RadioAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final RadioActivity activity;
    public RadioAudioFocusListener(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {

        // -2: focus lost for a while, -1: focus lost for good
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            // Any exception from the check or the pause, including a null static player, is
            // printed and dropped. Other focus changes, such as a regain or a loss that allows
            // ducking, do nothing, so playback is never resumed here.
            try {
                if (RadioActivity.player.isPlaying())
                    activity.pausePlayback();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
