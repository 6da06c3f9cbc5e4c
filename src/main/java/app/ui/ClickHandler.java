/*
 * Routes click callbacks to many unrelated actions, chosen by the kind number fixed at
 * construction and applied to the target passed alongside it. Each kind casts target to the one
 * type it expects, so kind and target must match, or the click fails with ClassCastException.
 * Player kinds change track selection through the media3 Player of the target's PlayerControls and
 * then close its popup. Activity kinds finish, go back or start another activity. Text-field kinds
 * clear or toggle the field and then refresh its end icon, and dialog kinds dismiss only a dialog
 * that is showing.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.nemosofts.view.SmoothCheckBox;

import mellelor.universal.activity.AboutUsActivity;
import mellelor.universal.activity.CategoriesActivity;
import mellelor.universal.activity.DownloadActivity;
import mellelor.universal.activity.NotificationsActivity;
import mellelor.universal.activity.NotificationsWebActivity;
import mellelor.universal.activity.ProfileActivity;
import mellelor.universal.activity.RadioActivity;
import mellelor.universal.activity.SelectPlayerActivity;
import mellelor.universal.activity.UsersListActivity;
import mellelor.universal.activity.WebActivity;
import mellelor.universal.activity.catchup.CatchUpActivity;
import mellelor.universal.activity.catchup.CatchUpEpgActivity;
import mellelor.universal.activity.catchup.CatchUpLiveActivity;
import mellelor.universal.activity.epg.EPGOneActivity;
import mellelor.universal.activity.setting.SettingActivity;

import app.dialog.EpisodeDialog;
import player.ui.ChannelPicker;
import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import textfield.OptionsHolder;
import textfield.PasswordFieldController;
import textfield.SearchFieldController;
import mellelor.universal.R;

/**
 * Click listener that dispatches on {@code kind} to the action for its {@code target}.
 */
public final class ClickHandler implements View.OnClickListener {

    /**
     * Picks the branch in onClick. Values 0 to 25 each have their own branch, and any other value
     * falls to the default branch.
     */
    public final int kind;
    /**
     * Its type is dictated by kind. It is cast without a check on every click, never inspected
     * beforehand.
     */
    public final Object target;

    public ClickHandler(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View v) {
        switch (kind) {
            case 0:
                PlayerControls.handleClick((PlayerControls) target);
                break;
            case 1:
                TrackListAdapter tla = (TrackListAdapter) target;
                // Both checks run before any change. With no player, or a player that refuses
                // track-selection changes, the click does nothing and the popup stays open.
                if (tla.playerView.player != null
                        && tla.playerView.player.isCommandAvailable(
                                Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    // The current parameters are rebuilt through buildUpon, so every other setting
                    // carries over and only the audio entries change.
                    TrackSelectionParameters parametersA = tla
                            .playerView
                            .player
                            .getTrackSelectionParameters();
                    // Drops every override for track type 1 and enables that type again, so no
                    // manual choice is left for it. The track_auto label is then written into slot
                    // 1 of speedMenu.list. This is the leading row that TrackListAdapter binds
                    // for variant 0.
                    tla.playerView.player.setTrackSelectionParameters(
                            parametersA
                                    .buildUpon()
                                    .clearOverridesOfType(
                                            C.TRACK_TYPE_AUDIO)
                                    .setTrackTypeDisabled(
                                            C.TRACK_TYPE_AUDIO,
                                            /* disabled= */ false)
                                    .build());
                    ((String[]) tla
                            .playerView
                            .speedMenu
                            .list)[1] =
                            tla
                                    .playerView
                                    .getResources()
                                    .getString(
                                            R.string.track_auto);
                    tla.playerView.popup.dismiss();
                }
                break;
            case 2:
                CategoryViewHolder cvh = (CategoryViewHolder) target;
                // Position only counts when this holder is bound to the list's current adapter
                int position = cvh.getBindingAdapterPosition();

                PlayerControls controls = cvh.fragment;
                // Rows 0 and 1 open the quality and audio submenus in the same popup. Any other
                // position, including RecyclerView.NO_POSITION (-1) for a holder that is not
                // bound, just closes the popup.
                if (position == 0) {
                    controls.showSettingsMenu(controls.qualityMenu);
                } else if (position == 1) {
                    controls.showSettingsMenu(controls.audioMenu);
                } else {
                    controls.popup.dismiss();
                }
                break;
            case 3:
                TrackListAdapter tlaI = (TrackListAdapter) target;
                if (tlaI.playerView.player != null
                        && tlaI.playerView.player.isCommandAvailable(
                                Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    TrackSelectionParameters parametersI = tlaI
                            .playerView
                            .player
                            .getTrackSelectionParameters();
                    // Turns off the text track type as a whole instead of clearing its overrides,
                    // so any text overrides stay in the parameters while the type is off.
                    tlaI.playerView.player.setTrackSelectionParameters(
                            parametersI
                                    .buildUpon()
                                    .setTrackTypeDisabled(
                                            C.TRACK_TYPE_TEXT,
                                            /* disabled= */ true)
                                    .build());
                    tlaI.playerView.popup.dismiss();
                }
                break;
            case 4:
                ControlsAnimator ca = (ControlsAnimator) target;
                // The hide countdown restarts on every click, even from views other than the two
                // time labels.
                ca.resetHideTimer();
                // The start-time label runs showAnimator and the end-time label runs hideAnimator.
                // Any other view id only gets the timer reset.
                if (v.getId() == R.id.netflix_start_time_text) {
                    ca.showAnimator.start();
                } else if (v.getId() == R.id.netflix_end_time_text) {
                    ca.hideAnimator.start();
                }
                break;
            case 5:
                // Kinds 5 to 10, 15 to 18 and 22 all end their activity with finish(). Kinds 11
                // and 14 go through onBackPressed instead, so any back handling those activities
                // define also runs.
                AboutUsActivity aboutUsActivity = (AboutUsActivity) target;
                aboutUsActivity.finish();
                break;
            case 6:
                CategoriesActivity categoriesActivity = (CategoriesActivity) target;
                categoriesActivity.finish();
                break;
            case 7:
                DownloadActivity downloadActivity = (DownloadActivity) target;
                downloadActivity.finish();
                break;
            case 8:
                NotificationsActivity notificationsActivity =
                        (NotificationsActivity) target;
                notificationsActivity.finish();
                break;
            case 9:
                NotificationsWebActivity notificationsWebActivity =
                        (NotificationsWebActivity) target;
                notificationsWebActivity.finish();
                break;
            case 10:
                ProfileActivity profileActivity = (ProfileActivity) target;
                profileActivity.finish();
                break;
            case 11:
                RadioActivity radioActivity = (RadioActivity) target;
                radioActivity.onBackPressed();
                break;
            case 12:
                SelectPlayerActivity selectPlayerActivity =
                        (SelectPlayerActivity) target;
                // Opens WebActivity on the terms page. The address comes from the
                // universal.portal.url system property, with a built-in fallback when it is unset,
                // and the title comes from the setting_terms string.
                Intent termsIntent = new Intent(
                        selectPlayerActivity,
                        WebActivity.class);
                termsIntent.putExtra(
                        "web_url",
                        System.getProperty("universal.portal.url", "https://portal.example/terms.php"));
                termsIntent.putExtra(
                        "page_title",
                        selectPlayerActivity
                                .getResources()
                                .getString(
                                        R.string.setting_terms));
                // A null options Bundle starts the activity with default options.
                selectPlayerActivity.startActivity(termsIntent, null);
                break;
            case 13:
                UsersListActivity usersListActivity = (UsersListActivity) target;
                Intent intent = new Intent(
                        usersListActivity,
                        SelectPlayerActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP reuses a SelectPlayerActivity already in the task and
                // removes the activities above it, instead of stacking a second copy.
                intent.setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                usersListActivity.startActivity(intent);
                // The user list is finished as well, so it does not stay behind the player picker.
                usersListActivity.finish();
                break;
            case 14:
                WebActivity webActivity = (WebActivity) target;
                webActivity.onBackPressed();
                break;
            case 15:
                CatchUpActivity catchUpActivity = (CatchUpActivity) target;
                catchUpActivity.finish();
                break;
            case 16:
                CatchUpEpgActivity catchUpEpgActivity =
                        (CatchUpEpgActivity) target;
                catchUpEpgActivity.finish();
                break;
            case 17:
                CatchUpLiveActivity catchUpLiveActivity =
                        (CatchUpLiveActivity) target;
                catchUpLiveActivity.finish();
                break;
            case 18:
                EPGOneActivity epgOneActivity = (EPGOneActivity) target;
                epgOneActivity.finish();
                break;
            case 19:
                SearchFieldController searchFieldController =
                        (SearchFieldController) target;
                // A controller with no attached field ignores the click entirely, including the
                // icon refresh.
                if (searchFieldController.editText != null) {
                    // Clear text
                    Editable text =
                            searchFieldController.editText
                                    .getText();
                    // Clearing the Editable in place fires the field's text watchers, just as
                    // deleting the text by hand would.
                    if (text != null) {
                        text.clear();
                    }
                    // Refresh the end icon after clearing
                    searchFieldController.refreshIconState();
                }
                break;
            case 20:
                OptionsHolder optionsHolder = (OptionsHolder) target;
                optionsHolder.handleIconClick();
                break;
            case 21:
                PasswordFieldController pfc = (PasswordFieldController) target;
                if (pfc.textField != null) {
                    // The caret offset is saved before the swap and restored after it, so toggling
                    // visibility keeps the caret where it was. A negative value means no
                    // selection, and nothing is restored then.
                    int selectionEnd = pfc.textField.getSelectionEnd();
                    // Unmasks the text when a PasswordTransformationMethod is active. A field with
                    // any other transformation, or none, gets masked.
                    if (pfc.textField != null && pfc.textField.getTransformationMethod()
                            instanceof PasswordTransformationMethod) {
                        pfc.textField.setTransformationMethod(null);
                    } else {
                        pfc.textField.setTransformationMethod(
                                PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        pfc.textField.setSelection(selectionEnd);
                    }
                    // Refresh the end icon after toggling
                    pfc.refreshIconState();
                }
                break;
            case 22:
                SettingActivity settingActivity = (SettingActivity) target;
                settingActivity.finish();
                break;
            case 23:
                EpisodeDialog episodeDialog = (EpisodeDialog) target;
                // The dialog field is cast to Dialog before use. A dialog that is missing or
                // already hidden is left alone, so repeated clicks do nothing.
                if (episodeDialog.dialog != null
                        && ((Dialog) episodeDialog.dialog).isShowing()) {
                    ((Dialog) episodeDialog.dialog).dismiss();
                }
                break;
            case 24:
                ChannelPicker channelPicker = (ChannelPicker) target;
                // Uses the same guard as kind 23, so the click only closes a dialog that is on
                // screen.
                if (channelPicker.dialog != null && channelPicker.dialog.isShowing()) {
                    channelPicker.dialog.dismiss();
                }
                break;
            case 25:
                SmoothCheckBox smoothCheckBox = (SmoothCheckBox) target;
                SmoothCheckBox.f(smoothCheckBox, v);
                break;
            default:
                ((com.google.android.material.datepicker.l_2) target).H();
                throw null;
        }
    }
}
