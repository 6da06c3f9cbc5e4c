package player.ui;

import android.app.Dialog;

import mellelor.universal.activity.player.PlayerLiveActivity;

/**
 * The live player's channel picker: the dialog LivePlayerClickListener opens over the player, the
 * owning PlayerLiveActivity, and the control listener its rows hand the chosen channel to
 * (ItemClickListener); ClickHandler (24) and the back key dismiss the dialog.
 */
public class ChannelPicker {
    /**
     * Not final: null until LivePlayerClickListener creates the dialog; check it before
     * dismissing.
     */
    public Dialog dialog;
    public final PlayerLiveActivity activity;
    public final LivePlayerControlListener controlListener;

    /**
     * The dialog is not created here.
     */
    public ChannelPicker(PlayerLiveActivity owner, LivePlayerControlListener listener) {
        this.activity = owner;
        this.controlListener = listener;
    }
}
