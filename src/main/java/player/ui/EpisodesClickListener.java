/*
 * Handles clicks from the episode player screen, with one listener instance per button and the
 * action number fixed at construction. Action 0 moves to the next episode, 1 goes back, 2 opens a
 * full-screen episode list built around the activity's shared EpisodeDialog, and any other value
 * opens the track dialog. The list reads the shared AppConstants.episodes list and episodeIndex,
 * so both must be set before the picker opens.
 */
package player.ui;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mellelor.universal.R;
import mellelor.universal.activity.player.PlayerEpisodesActivity;

import app.dialog.EpisodeDialog;
import app.ui.ClickHandler;
import app.ui.adapters.MultiTypeListAdapter;
import app.anim.ListItemAnimator;
import dialog.DialogUtils;
import config.AppConstants;
import utils.AppUtils;
import toast.ToastUtils;
import app.tracks.TrackDialog;

public final class EpisodesClickListener implements View.OnClickListener {

    public final PlayerEpisodesActivity activity;
    /**
     * Fixed for the life of the listener; onClick reads it on every click to pick the branch.
     */
    public final int action;

    public EpisodesClickListener(PlayerEpisodesActivity context, int action){
        this.action = action;
        activity = context;
    }

    @Override
    public final void onClick(View v) {
        switch(action){
            case 0:
                activity.playNextEpisode();
                break;
            case 1:
                activity.onBackPressed();
                break;
            case 2:
                activity.playerView.hideControls();
                activity.nextEpisodeLayout.setVisibility(View.GONE);
                // Full-screen episode picker dialog
                EpisodeDialog episodeDialog = activity.episodeDialog;
                // The dialog is built on the EpisodeDialog's own context, cast to the episode
                // activity; the cast throws ClassCastException if that context is any other type.
                PlayerEpisodesActivity owner = (PlayerEpisodesActivity) episodeDialog.context;
                Dialog dialog = new Dialog(owner);
                // Every opening builds a fresh Dialog and replaces whatever dialog the
                // EpisodeDialog held before.
                episodeDialog.dialog = dialog;
                // requestWindowFeature has to come before setContentView, or Android throws an
                // AndroidRuntimeException.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ((Dialog) episodeDialog.dialog).setContentView(R.layout.dialog_player_list);
                ((Dialog) episodeDialog.dialog).findViewById(R.id.dialog_list_close).setOnClickListener(new ClickHandler(23, episodeDialog));
                RecyclerView list = (RecyclerView) ((Dialog) episodeDialog.dialog).findViewById(R.id.dialog_list_recycler);
                list.setLayoutManager(new LinearLayoutManager(owner));
                list.setItemAnimator(new ListItemAnimator());
                list.setHasFixedSize(true);
                MultiTypeListAdapter adapter = new MultiTypeListAdapter(owner, AppConstants.episodes, new ActionListener(12, episodeDialog));
                list.setAdapter(adapter);
                // episodeIndex is both scrolled to and marked selected, so index 4 brings the
                // fifth row into view and highlights it; notifyDataSetChanged redraws the rows so
                // the highlight appears.
                list.scrollToPosition(AppConstants.episodeIndex);
                adapter.selectedPosition = AppConstants.episodeIndex;
                adapter.notifyDataSetChanged();
                DialogUtils.setWindowBackground((Dialog) episodeDialog.dialog, android.R.color.transparent);
                ((Dialog) episodeDialog.dialog).getWindow().getAttributes().windowAnimations = R.style.PlayerListDialogAnimation;
                ((Dialog) episodeDialog.dialog).show();
                // Full screen and match-parent size are applied after show(), once the
                // window holds its content.
                Window window = ((Dialog) episodeDialog.dialog).getWindow();
                AppUtils.setupDialogWindow(window);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                break;
            default:
                // A paused player (getPlayWhenReady false) or one with no video format fails this
                // check and gets the toast instead of the track dialog.
                if(PlayerEpisodesActivity.player != null && PlayerEpisodesActivity.player.getPlayWhenReady() && PlayerEpisodesActivity.player.getVideoFormat() != null) {
                    activity.playerView.hideControls();
                    // false is passed here, where the live screen passes true.
                    TrackDialog.show(activity, PlayerEpisodesActivity.player, false);
                } else
                    ToastUtils.show(activity, activity.getString(2131952136), Toast.LENGTH_SHORT);
                break;
        }
    }
}
