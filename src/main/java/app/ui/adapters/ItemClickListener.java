/*
 * Handles taps on list rows for several adapters. The integer type given at construction picks the
 * behaviour: 0 logs in with a saved device entry, 1 opens a notification, 2 plays a single stream,
 * 3 loads a saved playlist, 4 selects an episode, and any other value selects a live channel. Each
 * branch casts holder and owner to the classes that use that type, so a mismatched pair throws
 * ClassCastException on click. Work is handed to the host activity, a background task or a static
 * field in AppConstants. Branches 4 and above then move the adapter's selectedPosition and rebind
 * every row.
 */
package app.ui.adapters;

import app.base.BaseViewHolder;
import app.base.CancelableTask;

import app.task2.ApiClient;
import app.callbacks.ActionCallback;
import callbacks.PlaylistCallback;
import app.callbacks.StreamCallback;
import app.core.ActivityWrapper;
import app.model.DeviceModel;
import app.model.Episode;
import model.LiveStream;
import models.NotificationModel;
import model.PlaylistModel;
import app.model.StreamModel;
import app.sync.ListFetchTask;
import app.sync.PlaylistLoadTask;
import app.ui.ContentAdapter;
import app.ui.player.EpisodeViewHolder;
import app.ui.player.MovieCardViewHolder;
import config.AppConstants;
import prefs.AppPrefs;
import utils.AppUtils;
import toast.ToastUtils;
import app.dialog.EpisodeDialog;
import player.ui.ActionListener;
import player.ui.ChannelPicker;
import player.ui.EpisodesControlListener;
import player.ui.LivePlayerControlListener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mellelor.universal.activity.NotificationsActivity;
import mellelor.universal.activity.NotificationsWebActivity;
import mellelor.universal.activity.SignInDeviceActivity;
import mellelor.universal.activity.UsersListActivity;
import mellelor.universal.activity.player.PlayerLiveActivity;
import mellelor.universal.activity.player.PlayerSingleURLActivity;
import mellelor.universal.activity.ui.SingleStreamActivity;

public final class ItemClickListener implements View.OnClickListener {

    /**
     * Row index captured when the adapter bound the row. Unlike getAdapterPosition(), it does not
     * follow later inserts or removals, and most branches use it to pick the model.
     */
    public final int position;
    public final BaseViewHolder holder;
    /**
     * The adapter that created this listener; its concrete class must match type, because each
     * branch casts it.
     */
    public final CancelableTask owner;
    /**
     * Selects the branch in onClick. MultiTypeListAdapter passes 4 for episode rows and 5 for
     * channel rows, and SignInDeviceAdapter passes 0.
     */
    public final int type;

    /**
     * Both constructors store the same four values and differ only in parameter order;
     * MultiTypeListAdapter calls this one and SignInDeviceAdapter the other.
     */
    public ItemClickListener(CancelableTask owner, int position, BaseViewHolder holder, int type) {
        this.type = type;
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    public ItemClickListener(CancelableTask owner, BaseViewHolder holder, int position, int type) {
        this.type = type;
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                RelativeItemHolder deviceHolder = (RelativeItemHolder) holder;
                SignInDeviceAdapter deviceAdapter = (SignInDeviceAdapter) owner;
                // Read only to check the row still maps to an item; the request below uses the
                // stored position instead. A row without a position (the list is changing) is
                // ignored.
                if (deviceHolder.getAdapterPosition() == RecyclerView.NO_POSITION) break;
                DeviceModel deviceModel = (DeviceModel) deviceAdapter.items.get(deviceHolder.getAdapterPosition());

                // The activity is reached through the adapter's showDetails field, which the
                // device-list constructor fills with an ActivityWrapper.
                SignInDeviceActivity activity = (SignInDeviceActivity) ((ActivityWrapper) deviceAdapter.showDetails).activity;
                // The model that is sent comes from the activity's own list at the bound position,
                // not from the adapter's list.
                DeviceModel model = (DeviceModel) activity.items.get(position);
                // Without a network no request is made and only a short toast with a fixed string
                // resource appears; branches 2 and 3 use the same check and toast.
                if (AppUtils.isNetworkAvailable(activity)) {
                    ActionCallback callback = new ActionCallback(activity, 12, model);
                    // The login runs as a background ListFetchTask against the entry's name, with
                    // a form built from its username and password; an ActionCallback with code 12
                    // is handed to the task.
                    new ListFetchTask(callback, model.name, ApiClient.buildLoginForm(model.username, model.password)).execute(new String[0]);

                } else {
                    Toast.makeText(activity, activity.getString(2131951787), Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                SeriesHolder notificationHolder = (SeriesHolder) holder;
                CastAdapter notificationAdapter = (CastAdapter) owner;
                try {
                    // The wrapper, model and activity lookups sit inside the try, so a wrong
                    // listener type or a stale position only prints a stack trace and nothing
                    // opens.
                    ActivityWrapper wrapper = (ActivityWrapper) notificationAdapter.listener;
                    NotificationModel notificationModel = (NotificationModel) notificationAdapter.items.get(position);
                    int adapterPosition = notificationHolder.getAdapterPosition();
                    NotificationsActivity notificationsActivity = (NotificationsActivity) wrapper.activity;
                    // The chosen row reaches the next screen only through the static
                    // AppConstants.selectedNotification, since the Intent carries no extras; it is
                    // set first so the value is in place when that screen starts.
                    AppConstants.selectedNotification = adapterPosition;
                    notificationsActivity.startActivity(new Intent(notificationsActivity, NotificationsWebActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                StreamHolder streamHolder = (StreamHolder) holder;
                ContentAdapter streamAdapter = (ContentAdapter) owner;
                if (streamHolder.getAdapterPosition() == RecyclerView.NO_POSITION) break;
                StreamModel streamModel = (StreamModel) ((ArrayList) streamAdapter.list).get(streamHolder.getAdapterPosition());
                ActionListener listener = (ActionListener) streamAdapter.extra;
                SingleStreamActivity streamActivity = (SingleStreamActivity) listener.target;
                if (AppUtils.isNetworkAvailable(streamActivity)) {
                    new AppPrefs(streamActivity);
                    // Marks the login kind as single_stream in the private streambox_sph
                    // preferences. apply() updates memory at once and writes to disk in the
                    // background, so the value can be read before the player starts.
                    SharedPreferences.Editor editor = streamActivity.getSharedPreferences("streambox_sph", Context.MODE_PRIVATE).edit();
                    editor.putString("login_type", "single_stream");
                    editor.apply();
                    // The player gets the title and URL as the channel_title and channel_url
                    // extras, read from the activity's streams list at the bound position.
                    Intent intent = new Intent(streamActivity, PlayerSingleURLActivity.class);
                    intent.putExtra("channel_title", ((StreamModel) streamActivity.streams.get(position)).title);
                    intent.putExtra("channel_url", ((StreamModel) streamActivity.streams.get(position)).url);
                    streamActivity.startActivity(intent);
                } else {
                    ToastUtils.show(streamActivity, streamActivity.getString(2131951787), Toast.LENGTH_SHORT);
                }
                break;
            case 3:
                PlaylistHolder playlistHolder = (PlaylistHolder) holder;
                ContentAdapter playlistAdapter = (ContentAdapter) owner;
                // A row without a position (the list is changing) is ignored.
                if (playlistHolder.getAdapterPosition() == RecyclerView.NO_POSITION) break;
                PlaylistModel playlistModel = (PlaylistModel) ((ArrayList) playlistAdapter.list).get(playlistHolder.getAdapterPosition());
                UsersListActivity usersActivity = (UsersListActivity) ((ActivityWrapper) playlistAdapter.extra).activity;

                // The bound position is checked against the activity's current list, which may be
                // shorter than when the row was bound; an out-of-range tap shows the raw position
                // in a toast.
                if (position >= 0 && position < usersActivity.items.size()) {

                    // Entries of type xui or stream log in through ListFetchTask, entries of type
                    // playlist go through PlaylistLoadTask, and any other type does nothing.
                    if (((PlaylistModel) usersActivity.items.get(position)).type.equals("xui") || ((PlaylistModel) usersActivity.items.get(position)).type.equals("stream")) {
                        PlaylistModel item = (PlaylistModel) usersActivity.items.get(position);

                        if (AppUtils.isNetworkAvailable(usersActivity)) {
                            // The StreamCallback is built with code 12 and false, and the request
                            // goes to the entry's url with its credentials as a login form.
                            StreamCallback callback = new StreamCallback(12, usersActivity, item, false);
                            new ListFetchTask(callback, item.url, ApiClient.buildLoginForm(item.username, item.password)).execute(new String[0]);

                        } else {
                            ToastUtils.show(usersActivity, usersActivity.getString(2131951787), Toast.LENGTH_SHORT);
                        }

                    } else if (((PlaylistModel) usersActivity.items.get(position)).type.equals("playlist")) {
                        String name = ((PlaylistModel) usersActivity.items.get(position)).name;
                        String url = ((PlaylistModel) usersActivity.items.get(position)).url;
                        if (AppUtils.isNetworkAvailable(usersActivity)) {
                            // PlaylistCallback gets code 8 and the entry's name; PlaylistLoadTask
                            // gets the activity, false, the entry's url and that callback.
                            PlaylistCallback call = new PlaylistCallback(8, usersActivity, name, false);
                            new PlaylistLoadTask(usersActivity, Boolean.FALSE, url, call).execute(new String[0]);
                        } else {
                            ToastUtils.show(usersActivity, usersActivity.getString(2131951787), Toast.LENGTH_SHORT);
                        }
                    }
                } else {
                    ToastUtils.show(usersActivity, "Position out of bounds: " + position, Toast.LENGTH_SHORT);
                }
                break;
            case 4:
                // Episode rows come from MultiTypeListAdapter in its episode mode. Its listener is
                // the ActionListener the adapter was built with, and that listener's target must
                // be the EpisodeDialog.
                EpisodeViewHolder episodeHolder = (EpisodeViewHolder) this.holder;
                MultiTypeListAdapter episodeAdapter = (MultiTypeListAdapter) owner;
                try {
                    ActionListener episodeListener = (ActionListener) episodeAdapter.listener;
                    Episode episode = (Episode) episodeAdapter.items.get(position);
                    int adapterPosition = episodeHolder.getAdapterPosition();
                    EpisodeDialog dialog = (EpisodeDialog) episodeListener.target;
                    // The dialog's callback is told the live adapter position. This inner try lets
                    // the highlight below move even if that call throws.
                    try {
                        ((EpisodesControlListener) dialog.callback).onEpisodeSelected(adapterPosition);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Moving selectedPosition and rebinding every row recolours both the old and
                    // the new row, and when focusEnabled is true the new row requests focus during
                    // the rebind.
                    episodeAdapter.selectedPosition = episodeHolder.getAdapterPosition();
                    episodeAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                // Any other type, such as 5 from MultiTypeListAdapter's channel rows, selects a
                // live channel in the player.
                MovieCardViewHolder channelHolder = (MovieCardViewHolder) this.holder;
                MultiTypeListAdapter channelAdapter = (MultiTypeListAdapter) owner;
                try {
                    ActionListener listener2 = (ActionListener) channelAdapter.listener;
                    LiveStream liveStream = (LiveStream) channelAdapter.items.get(position);
                    int adapterPosition = channelHolder.getAdapterPosition();
                    ChannelPicker channelPicker = (ChannelPicker) listener2.target;
                    try {
                        LivePlayerControlListener controlListener = channelPicker.controlListener;
                        PlayerLiveActivity playerActivity = controlListener.activity;
                        // The new index is stored in the static AppConstants.currentChannelIndex
                        // before playSelectedChannel is called, so it is already set when that
                        // method runs.
                        AppConstants.currentChannelIndex = adapterPosition;
                        playerActivity.playSelectedChannel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // As in branch 4, the highlight moves to the tapped row and all rows are
                    // rebound, even if the player call above failed.
                    channelAdapter.selectedPosition = channelHolder.getAdapterPosition();
                    channelAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
