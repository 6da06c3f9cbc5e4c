/*
 * Handles every button of the live-TV player, one listener instance per button, with the action
 * number chosen at construction. Most actions call straight into PlayerLiveActivity. The channel
 * picker and the favourite toggle work on the shared AppConstants.liveChannels list at
 * AppConstants.currentChannelIndex, and the picker stores its new Dialog on the activity's
 * ChannelPicker. Case 6 hands the current stream id to MultipleScreenActivity and closes this
 * screen.
 */
package player.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mellelor.universal.R;
import mellelor.universal.activity.MultipleScreenActivity;
import mellelor.universal.activity.player.PlayerLiveActivity;

import androidx.media3.exoplayer.ExoPlayer;
import app.ui.ClickHandler;
import app.ui.adapters.MultiTypeListAdapter;
import app.anim.ListItemAnimator;
import dialog.DialogUtils;
import config.AppConstants;
import database.Database;
import utils.AppUtils;
import toast.ToastUtils;
import app.tracks.TrackDialog;

/**
 * action picks the button: 0 channel picker, 1 back, 2 show bars, 3 play/pause, 4 favourite
 * toggle, 5 tracks, 6 multi-screen, 7 next channel, and any other value the previous channel.
 */
public final class LivePlayerClickListener implements View.OnClickListener {
    public final int action;
    public final PlayerLiveActivity activity;


    public LivePlayerClickListener(PlayerLiveActivity context, int type){
        action = type;
        activity = context;
    }

    @Override
    public final void onClick(View v) {
        switch (action){
            case 0:
                activity.playerView.hideControls();
                // Full-screen channel picker dialog
                ChannelPicker channelDialog = activity.channelPicker;
                // The dialog is built on the ChannelPicker's activity, and a fresh Dialog replaces
                // any stored one on every click.
                PlayerLiveActivity owner = channelDialog.activity;
                Dialog dialog = new Dialog(owner);
                channelDialog.dialog = dialog;
                // requestWindowFeature must precede setContentView, or Android throws an
                // AndroidRuntimeException.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                channelDialog.dialog.setContentView(R.layout.dialog_player_list);
                channelDialog.dialog.findViewById(R.id.dialog_list_close).setOnClickListener(new ClickHandler(24, channelDialog));
                RecyclerView list = channelDialog.dialog.findViewById(R.id.dialog_list_recycler);
                list.setLayoutManager(new LinearLayoutManager(owner));
                list.setItemAnimator(new ListItemAnimator());
                list.setHasFixedSize(true);
                // Uses the same list layout as the episode picker, but over liveChannels, with an
                // extra byte argument of 0 passed to the adapter.
                MultiTypeListAdapter adapter = new MultiTypeListAdapter(owner, AppConstants.liveChannels, new ActionListener(13, channelDialog), (byte) 0);
                list.setAdapter(adapter);
                // currentChannelIndex is scrolled to and highlighted, so index 3 shows the fourth
                // channel as selected.
                list.scrollToPosition(AppConstants.currentChannelIndex);
                adapter.selectedPosition = AppConstants.currentChannelIndex;
                adapter.notifyDataSetChanged();
                DialogUtils.setWindowBackground(channelDialog.dialog, android.R.color.transparent);
                channelDialog.dialog.getWindow().getAttributes().windowAnimations = R.style.PlayerListDialogAnimation;
                channelDialog.dialog.show();
                // As in the episode picker, window setup and the match-parent size come after
                // show().
                Window window = channelDialog.dialog.getWindow();
                AppUtils.setupDialogWindow(window);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                break;
            case 1:
                activity.onBackPressed();
                break;
            case 2:
                // Swaps the channel name for the up and down channel buttons, then marks the
                // controls as shown before refreshing them.
                activity.channelName.setVisibility(View.GONE);
                activity.channelUpBtn.setVisibility(View.VISIBLE);
                activity.channelDownBtn.setVisibility(View.VISIBLE);
                activity.setControlsShown(true);
                activity.refreshControls();
                break;
            case 3:
                ExoPlayer player = PlayerLiveActivity.player;
                // Flips playWhenReady and then picks the icon from the new value: after pausing it
                // shows ic_play, after resuming ic_pause. The static player must not be null here.
                player.setPlayWhenReady(!player.getPlayWhenReady());
                activity.playPauseButton.setImageResource(PlayerLiveActivity.player.getPlayWhenReady() ? R.drawable.ic_pause : R.drawable.ic_play);
                break;
            case 4:
                // currentChannelIndex must be inside liveChannels here and in case 6. A delete failure is
                // only printed; the icon and toast still switch to not-favourite.
                if(Boolean.TRUE.equals(activity.database.isFavourite("fav_live", AppConstants.liveChannels.get(AppConstants.currentChannelIndex).streamId))){
                    Database database = activity.database;
                    String streamId = AppConstants.liveChannels.get(AppConstants.currentChannelIndex).streamId;
                    try {
                        // The favourite status is read again inside the try, so the delete by
                        // stream_id runs only for a stored favourite.
                        if (Boolean.TRUE.equals(database.isFavourite("fav_live", streamId))) {
                            database.db.delete("fav_live", "stream_id=?", new String[]{streamId});
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.favoriteImageView.setImageResource(R.drawable.ic_star_border);
                    Toast.makeText(activity, activity.getString(2131951874), Toast.LENGTH_SHORT).show();
                } else {
                    // The whole channel object is stored, with 0 as the last argument to
                    // addFavourite.
                    activity.database.addFavourite("fav_live", AppConstants.liveChannels.get(AppConstants.currentChannelIndex), 0);
                    activity.favoriteImageView.setImageResource(R.drawable.ic_star);
                    Toast.makeText(activity, activity.getString(2131951875), Toast.LENGTH_SHORT).show();
                }
                break;
            case 5:
                // A paused stream or one with no video format fails this check and gets the toast.
                if(PlayerLiveActivity.player != null && PlayerLiveActivity.player.getPlayWhenReady() && PlayerLiveActivity.player.getVideoFormat() != null) {
                    activity.playerView.hideControls();
                    // true here marks the live player, where the episode screen passes false.
                    TrackDialog.show(activity, PlayerLiveActivity.player, true);
                } else
                    ToastUtils.show(activity, activity.getString(2131952136), Toast.LENGTH_SHORT);
                break;
            case 6:
                Intent intent = new Intent(activity, MultipleScreenActivity.class);
                // The stream id goes along with is_player set to true; finish() then closes this
                // player, leaving the multi-screen activity on top.
                intent.putExtra("is_player", true);
                intent.putExtra("stream_id", AppConstants.liveChannels.get(AppConstants.currentChannelIndex).streamId);
                activity.startActivity(intent);
                activity.finish();
                break;
            case 7:
                // Channel stepping is done by the activity: 7 goes forward, and any value not
                // listed above goes back.
                activity.playNextChannel();
                break;
            default:
                activity.playPreviousChannel();
                break;
        }
    }
}
