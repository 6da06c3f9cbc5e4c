/*
 * Routes clicks from many screens through one View.OnClickListener. Each instance holds a target,
 * a source and an integer actionId, and onClick casts the two objects to the types that actionId
 * expects before acting. Most handlers do one of four things: forward the clicked adapter position
 * to a listener or activity, move an adapter's selection and redraw it, save a setting and
 * schedule a RestartTask, or start an activity with title and URL extras. Any actionId that no
 * case matches falls through to play/pause handling of a WebVideoPlayer. Passing objects of other
 * types than the chosen case casts to makes the click throw ClassCastException.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.dialog.DialogRunnable;
import app.dialog.OptionDialog;
import app.player.PlayPauseController;
import app.player.VideoPlayer;
import app.player.WebVideoPlayer;
import settings.AccountSettings;
import app.dialogs.ShareDialog;
import app.ui.ContentAdapter;
import app.ui.GridAdapter;
import app.ui.adapters.CastAdapter;
import app.ui.adapters.CastViewHolder;
import app.ui.adapters.MultiTypeListAdapter;
import app.ui.adapters.SignInDeviceAdapter;
import app.media.session.SessionHandler;
import app.ui.adapters.SelectableItemHolder;
import app.ui.adapters.TextItemHolder;
import app.task.BitmapTask;
import tasks.RestartTask;
import dialog.DialogUtils;
import player.ui.ActionListener;
import mellelor.universal.R;
import mellelor.universal.activity.AddPlaylistActivity;
import mellelor.universal.activity.AddSingleURLActivity;
import mellelor.universal.activity.DetailsMovieActivity;
import mellelor.universal.activity.DetailsSeriesActivity;
import mellelor.universal.activity.DownloadActivity;
import mellelor.universal.activity.RadioActivity;
import mellelor.universal.activity.SelectPlayerActivity;
import mellelor.universal.activity.SignInActivity;
import mellelor.universal.activity.SignInDeviceActivity;
import mellelor.universal.activity.UsersListActivity;
import mellelor.universal.activity.catchup.CatchUpEpgActivity;
import mellelor.universal.activity.epg.EPGOneActivity;
import mellelor.universal.activity.epg.EPGTwoActivity;
import mellelor.universal.activity.player.PlayerDownloadActivity;
import mellelor.universal.activity.player.PlayerLocalActivity;
import mellelor.universal.activity.player.PlayerSingleURLActivity;
import mellelor.universal.activity.setting.SettingFormatActivity;
import mellelor.universal.activity.setting.SettingMultiScreenActivity;
import mellelor.universal.activity.setting.SettingTimeFormatActivity;
import mellelor.universal.activity.ui.LocalStorageActivity;
import app.ui.series.DetailViewHolder;
import app.ui.series.CategoryViewHolder;
import app.ui.live.MovieViewHolder;
import models.CategoryModel;
import app.models.CastMember;
import app.ui.adapters.DownloadAdapter;
import model.DownloadItem;
import app.ui.adapters.DownloadViewHolder;
import app.model.Episode;
import app.ui.adapters.EpisodeHolder;
import app.ui.adapters.FavoriteMovieHolder;
import adapters.OnItemClickListener;
import app.ui.adapters.FavoriteSeriesHolder;
import app.ui.adapters.FavoritesAdapter;
import model.LiveStream;
import app.ui.adapters.LocalItemHolder;
import app.ui.adapters.LocalVideo;
import models.FavoriteMovie;
import options.HourOption;
import app.ui.adapters.OptionViewHolder;
import models.MenuItem;
import app.ui.adapters.PlayerOptionHolder;
import app.ui.adapters.GridItemHolder;
import app.ui.adapters.SelectionAdapter;
import app.model.SeriesCategoryModel;
import models.FavoriteSeries;
import model.SeriesInfoModel;
import app.ui.adapters.StreamViewHolder;
import toast.ToastUtils;
import config.AppConstants;
import prefs.AppPrefs;
import app.core.ActivityWrapper;
import actions.ClickAction;

/**
 * Shared click listener; {@code actionId} selects which screen's handler runs.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Object the handler acts on, usually an activity, adapter, dialog or player controller; the
     * type it must have depends on actionId.
     */
    public final Object target;
    /**
     * Second object the handler needs, such as a view holder, image view, checkbox, settings
     * object, URL string or adapter; it is cast per case just like target.
     */
    public final Object source;
    /**
     * Selects the case in onClick; the values 0 to 22 have cases, and any other value reaches the
     * play/pause code after the switch.
     */
    public final int actionId;

    /**
     * Fixes actionId at 17, the local video case, and keeps only the adapter and holder; the video
     * argument is not stored, because that case looks the video up again by the holder's position
     * in the activity's videos list.
     */
    public ClickDispatcher(CastAdapter adapter, LocalVideo video, LocalItemHolder holder) {
        this.actionId = 17;

        this.target = adapter;
        this.source = holder;
    }

    /**
     * General form: the caller picks actionId and must pass a target and source of exactly the
     * types that case casts to.
     */
    public ClickDispatcher(Object target, int actionId, Object source) {
        this.actionId = actionId;

        this.target = target;
        this.source = source;
    }

    @Override
    public final void onClick(View view) {
        // Every case ends in a return, so control gets past the switch only for an actionId with
        // no case.
        switch (actionId) {
            // Opens a share dialog whose text is the prefix plus the series name, so a series
            // named Alpha gives "Series - Alpha".
            case 0:
                final DetailsSeriesActivity seriesActivity = (DetailsSeriesActivity)target;
                final SeriesInfoModel seriesInfo = (SeriesInfoModel)source;
                new ShareDialog(seriesActivity).show("Series - " + seriesInfo.name);
                return;

            // Appends the device id straight to the URL string passed as source with no separator,
            // so that string must already end where the id belongs, for example after an equals
            // sign in a query; the VIEW intent lets the system pick the app that opens it.
            case 1:
                final SignInActivity loginActivity = (SignInActivity)target;
                final String baseUrl = (String) source;
                Intent viewIntent = new Intent("android.intent.action.VIEW");
                viewIntent.setData(Uri.parse(baseUrl + loginActivity.deviceId));
                loginActivity.startActivity(viewIntent);
                return;

            // Flips showPassword first, then sets both the icon and the input's transformation
            // from the new value: false becomes true and shows the visible icon and plain text,
            // and a second click restores the hidden icon and masking.
            case 2:
                final SignInActivity passwordActivity = (SignInActivity)target;
                final ImageView imageView = (ImageView)source;
                passwordActivity.showPassword = !passwordActivity.showPassword;
                if (passwordActivity.showPassword) {
                    imageView.setImageResource(R.drawable.ic_password_visible);
                }
                else {
                    imageView.setImageResource(R.drawable.ic_password_hidden);
                }
                // HideReturnsTransformationMethod shows the characters as typed, while
                // PasswordTransformationMethod masks them, so the flag alone decides what the
                // field displays.
                final EditText serverInput = passwordActivity.serverInput;
                TransformationMethod instance;
                if (passwordActivity.showPassword) {
                    instance = HideReturnsTransformationMethod.getInstance();
                }
                else {
                    instance = PasswordTransformationMethod.getInstance();
                }
                serverInput.setTransformationMethod(instance);
                return;

            // Saves the format chosen on the screen through setStreamFormat, swaps the progress
            // view for the restart view, and schedules a RestartTask 500 ms later on the looper of
            // the calling thread, which new Handler() binds to.
            case 3:
                final SettingFormatActivity formatActivity = (SettingFormatActivity)target;
                final AccountSettings accountSettings = (AccountSettings)source;
                final int selectedFormat = formatActivity.selectedFormat;
                accountSettings.setStreamFormat(selectedFormat);
                formatActivity.findViewById(R.id.progressView).setVisibility(View.GONE);
                formatActivity.findViewById(R.id.restartView).setVisibility(View.VISIBLE);
                // The delay lets the restart view be drawn before the task runs; the task number
                // is passed as given.
                new Handler().postDelayed(new RestartTask(8, formatActivity), 500L);
                return;

            // Writes the checkbox's state at click time under is_screen through the settings'
            // shared editor; apply() queues the write, and the same progress-to-restart swap and
            // delayed RestartTask follow.
            case 4:
                final SettingMultiScreenActivity multiScreenActivity = (SettingMultiScreenActivity)target;
                final CheckBox screenCheckBox = (CheckBox)source;
                final AccountSettings multiscreenSettings = multiScreenActivity.settings;
                final boolean checked = screenCheckBox.isChecked();
                final SharedPreferences.Editor screenEditor = multiscreenSettings.editor;
                screenEditor.putBoolean("is_screen", checked);
                screenEditor.apply();
                multiScreenActivity.findViewById(R.id.progressView).setVisibility(View.GONE);
                multiScreenActivity.findViewById(R.id.restartView).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new RestartTask(10, multiScreenActivity), 500L);
                return;

            // Same save-and-restart steps as the multi-screen case, storing the activity's
            // formatFlag under time_format.
            case 5:
                final SettingTimeFormatActivity timeFormatActivity = (SettingTimeFormatActivity)target;
                final AccountSettings timeSettings = (AccountSettings)source;
                final boolean timeFormat = timeFormatActivity.formatFlag;
                final SharedPreferences.Editor timeEditor = timeSettings.editor;
                timeEditor.putBoolean("time_format", timeFormat);
                timeEditor.apply();
                timeFormatActivity.findViewById(R.id.progressView).setVisibility(View.GONE);
                timeFormatActivity.findViewById(R.id.restartView).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new RestartTask(12, timeFormatActivity), 500L);
                return;

            // Shows the clicked cast member's name in a short toast, taken from the ClickAction's
            // own items list at the holder position; that list and the adapter's items must share
            // order, or a different name appears.
            case 6:
                final CastAdapter castAdapter = (CastAdapter)target;
                final CastViewHolder castHolder = (CastViewHolder)source;
                final int castIndex = castHolder.getAdapterPosition();
                final CastMember castMember = (CastMember)castAdapter.items.get(castIndex);
                final int castPosition = castHolder.getAdapterPosition();
                final ClickAction clickAction = (ClickAction)castAdapter.listener;
                final DetailsMovieActivity movieActivity = (DetailsMovieActivity)clickAction.owner;
                final String castName = ((CastMember)((ArrayList)clickAction.items).get(castPosition)).name;
                Toast.makeText(movieActivity, castName, Toast.LENGTH_SHORT).show();
                return;

            // Row 0 of the server list shows the sign-in form, and any other row hides it; then
            // the activity's dnsAdapter gets focus enabled, the clicked row as selectedPosition,
            // and a redraw.
            case 7:
                final MultiTypeListAdapter multiTypeListAdapter = (MultiTypeListAdapter)target;
                final SelectableItemHolder selectableHolder = (SelectableItemHolder)source;
                final int categoryIndex = selectableHolder.getAdapterPosition();
                final CategoryModel categoryModel = (CategoryModel)multiTypeListAdapter.items.get(categoryIndex);
                final int dnsPosition = selectableHolder.getAdapterPosition();
                final SignInActivity signInActivity = (SignInActivity)((ActivityWrapper)multiTypeListAdapter.context).owner;
                int visibility;
                if (dnsPosition == 0) {
                    visibility = View.VISIBLE;
                }
                else {
                    visibility = View.GONE;
                }
                signInActivity.formLayout.setVisibility(visibility);
                // The highlight is set on the activity's dnsAdapter field, and
                // notifyDataSetChanged rebinds every row so the old selection loses its mark.
                final MultiTypeListAdapter dnsAdapter = signInActivity.dnsAdapter;
                dnsAdapter.focusEnabled = true;
                dnsAdapter.selectedPosition = dnsPosition;
                dnsAdapter.notifyDataSetChanged();
                return;

            // Opens the download player for the clicked row, with title and video URL read from
            // the DownloadActivity's items list at the holder position rather than from the
            // adapter's list.
            case 8:
                final DownloadAdapter downloadAdapter = (DownloadAdapter)target;
                final DownloadViewHolder downloadHolder = (DownloadViewHolder)source;
                final int downloadIndex = downloadHolder.getAdapterPosition();
                final DownloadItem downloadItem = (DownloadItem)downloadAdapter.items.get(downloadIndex);
                final int downloadPosition = downloadHolder.getAdapterPosition();
                final SessionHandler sessionHandler = downloadAdapter.handler;
                final DownloadActivity downloadActivity = (DownloadActivity)sessionHandler.target;
                final Intent intent = new Intent(downloadActivity, PlayerDownloadActivity.class);
                // Both extras come from the same index, so the activity's list must match the row
                // order the adapter shows.
                intent.putExtra("channel_title", ((DownloadItem)downloadActivity.items.get(downloadPosition)).name);
                intent.putExtra("channel_url", ((DownloadItem)downloadActivity.items.get(downloadPosition)).videoUrl);
                downloadActivity.startActivity(intent);
                return;

            // Passes the episode position to showInterstitial on the API client of the activity
            // reached through the adapter's list listener; only the position goes on, not the
            // episode object.
            case 9:
                final ContentAdapter contentAdapter = (ContentAdapter)target;
                final EpisodeHolder episodeHolder = (EpisodeHolder)source;
                final int episodeIndex = episodeHolder.getAdapterPosition();
                final Episode episode = (Episode)((ArrayList)contentAdapter.data).get(episodeIndex);
                final int episodePosition = episodeHolder.getAdapterPosition();
                ((EpisodeSelectListener) contentAdapter.list).activity.apiClient.showInterstitial(episodePosition);
                return;

            // Forwards only the clicked position to the adapter's OnItemClickListener, which must
            // resolve the stream from its own data.
            case 10:
                final SelectionAdapter selectionAdapter = (SelectionAdapter)target;
                final StreamViewHolder streamHolder = (StreamViewHolder)source;
                final int streamIndex = streamHolder.getAdapterPosition();
                final LiveStream liveStream = (LiveStream)selectionAdapter.items.get(streamIndex);
                final int streamPosition = streamHolder.getAdapterPosition();
                ((OnItemClickListener)selectionAdapter.listener).onItemClick(streamPosition);
                return;

            // Favourite movie rows forward their position to the adapter's listener, the same way
            // favourite series rows do in case 16.
            case 11:
                final FavoritesAdapter favoritesAdapter = (FavoritesAdapter)target;
                final FavoriteMovieHolder movieHolder = (FavoriteMovieHolder)source;
                final int movieIndex = movieHolder.getAdapterPosition();
                final FavoriteMovie favoriteMovie = (FavoriteMovie)favoritesAdapter.items.get(movieIndex);
                final int moviePosition = movieHolder.getAdapterPosition();
                favoritesAdapter.listener.onItemClick(moviePosition);
                return;

            // Starts radio playback through shared static state: playIndex becomes the clicked
            // position and playList is refilled with the activity's stations, so clicking the
            // fourth row sets index 3 against the full station list, then openPlayer is called.
            case 12:
                final GridAdapter gridAdapter = (GridAdapter)target;
                final GridItemHolder radioHolder = (GridItemHolder)source;
                final int radioIndex = radioHolder.getAdapterPosition();
                final LiveStream liveStream2 = (LiveStream)((ArrayList)gridAdapter.items).get(radioIndex);
                final int radioPosition = radioHolder.getAdapterPosition();
                final ActivityWrapper activityWrapper = (ActivityWrapper)gridAdapter.extra;
                final RadioActivity radioActivity = (RadioActivity)activityWrapper.owner;
                AppConstants.playIndex = radioPosition;
                final ArrayList playList = AppConstants.playList;
                // Clearing before addAll keeps stations left from an earlier fill out of the list;
                // the isEmpty check only skips a clear that would do nothing.
                if (!playList.isEmpty()) {
                    playList.clear();
                }
                playList.addAll(radioActivity.stations);
                radioActivity.openPlayer();
                return;

            // Stores the id of the clicked HourOption, not its position, as the adapter's
            // selectedId and redraws; selectedId is the field case 21 reads from its source
            // adapter.
            case 13:
                final SelectionAdapter optionAdapter = (SelectionAdapter)target;
                optionAdapter.selectedId = ((HourOption)optionAdapter.items.get(((OptionViewHolder) source).getAdapterPosition())).id;
                optionAdapter.notifyDataSetChanged();
                return;

            // Season rows whose id is the string "0" are ignored; any other row sets the
            // activity's selectedSeason, loads its episodes, and moves the highlight to that row.
            case 14:
                final MultiTypeListAdapter seasonAdapter = (MultiTypeListAdapter)target;
                final TextItemHolder seasonHolder = (TextItemHolder)source;
                final int seasonIndex = seasonHolder.getAdapterPosition();
                if (!((SeriesCategoryModel) seasonAdapter.items.get(seasonIndex)).id.equals("0")) {
                    final int seasonItemIndex = seasonHolder.getAdapterPosition();
                    final SeriesCategoryModel seriesCategoryModel = (SeriesCategoryModel) seasonAdapter.items.get(seasonItemIndex);
                    final int seasonPosition = seasonHolder.getAdapterPosition();
                    final DetailsSeriesActivity activity = ((EpisodeSelectListener) seasonAdapter.listener).activity;
                    // The id comes from activity.seasons, not the adapter's items, so both lists
                    // must hold the seasons in the same order.
                    activity.selectedSeason = activity.seasons.get(seasonPosition).id;
                    activity.loadEpisodes();
                    seasonAdapter.selectedPosition = seasonHolder.getAdapterPosition();
                    seasonAdapter.notifyDataSetChanged();
                    return;
                }
                return;

            // Compares the clicked menu name with string resources one after another, and the
            // first equal one decides; a name that matches none does nothing.
            case 15:
                final CastAdapter playerAdapter = (CastAdapter)target;
                final PlayerOptionHolder playerHolder = (PlayerOptionHolder)source;
                final int playerIndex = playerHolder.getAdapterPosition();
                final MenuItem playerOption = (MenuItem)playerAdapter.items.get(playerIndex);
                final int playerPosition = playerHolder.getAdapterPosition();
                final ClickAction clickAction2 = (ClickAction)playerAdapter.listener;
                final SelectPlayerActivity selectPlayerActivity = (SelectPlayerActivity)clickAction2.owner;
                final String option = ((MenuItem)((ArrayList)clickAction2.items).get(playerPosition)).name;
                // These sign-in branches start the target with FLAG_ACTIVITY_CLEAR_TOP and a
                // "from" extra, then finish the selector; the first two both open SignInActivity
                // and differ only in "xtream" versus "stream".
                if (option.equals(selectPlayerActivity.getString(2131951964))) {
                    final Intent intent2 = new Intent(selectPlayerActivity, SignInActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent2.putExtra("from", "xtream");
                    selectPlayerActivity.startActivity(intent2);
                    selectPlayerActivity.finish();
                    return;
                }
                if (option.equals(selectPlayerActivity.getString(2131951617))) {
                    final Intent intent3 = new Intent(selectPlayerActivity, SignInActivity.class);
                    intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent3.putExtra("from", "stream");
                    selectPlayerActivity.startActivity(intent3);
                    selectPlayerActivity.finish();
                    return;
                }
                if (option.equals(selectPlayerActivity.getString(2131951986))) {
                    final Intent intent4 = new Intent(selectPlayerActivity, AddPlaylistActivity.class);
                    intent4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent4.putExtra("from", "");
                    selectPlayerActivity.startActivity(intent4);
                    selectPlayerActivity.finish();
                    return;
                }
                if (option.equals(selectPlayerActivity.getString(2131951963))) {
                    final Intent intent5 = new Intent(selectPlayerActivity, SignInDeviceActivity.class);
                    intent5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent5.putExtra("from", "");
                    selectPlayerActivity.startActivity(intent5);
                    selectPlayerActivity.finish();
                    return;
                }
                if (option.equals(selectPlayerActivity.getString(2131952129))) {
                    final Intent intent6 = new Intent(selectPlayerActivity, AddSingleURLActivity.class);
                    intent6.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent6.putExtra("from", "");
                    selectPlayerActivity.startActivity(intent6);
                    selectPlayerActivity.finish();
                    return;
                }
                if (option.equals(selectPlayerActivity.getString(2131951952))) {
                    final Intent intent7 = new Intent(selectPlayerActivity, UsersListActivity.class);
                    intent7.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent7.putExtra("from", "");
                    selectPlayerActivity.startActivity(intent7);
                    selectPlayerActivity.finish();
                    return;
                }
                // Downloads open on top of the selector without finishing it and without a "from"
                // extra, so going back returns to the selector.
                if (option.equals(selectPlayerActivity.getString(2131951619))) {
                    selectPlayerActivity.startActivity(new Intent(selectPlayerActivity, DownloadActivity.class));
                    return;
                }
                // Writes login_type = videos into the streambox_sph preferences before local
                // storage opens; apply() updates the in-memory preferences at once, so the next
                // screen can read the value even before the disk write ends.
                if (option.equals(selectPlayerActivity.getString(2131951620))) {
                    new AppPrefs(selectPlayerActivity);
                    final SharedPreferences.Editor edit = selectPlayerActivity.getSharedPreferences("streambox_sph", Context.MODE_PRIVATE).edit();
                    edit.putString("login_type", "videos");
                    edit.apply();
                    final Intent intent8 = new Intent(selectPlayerActivity, LocalStorageActivity.class);
                    intent8.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent8.putExtra("from", "");
                    selectPlayerActivity.startActivity(intent8);
                    selectPlayerActivity.finish();
                    return;
                }
                // Both link options open a VIEW intent on the stored URL with a text suffix and
                // the device id appended, so the receiving page gets the id inside the address.
                if (option.equals(selectPlayerActivity.getString(2131951662))) {
                    final Intent intent9 = new Intent("android.intent.action.VIEW");
                    intent9.setData(Uri.parse(selectPlayerActivity.supportUrl + " Meu Id: " + selectPlayerActivity.deviceId));
                    selectPlayerActivity.startActivity(intent9);
                    return;
                }
                if (option.equals(selectPlayerActivity.getString(2131952216))) {
                    final Intent intent10 = new Intent("android.intent.action.VIEW");
                    intent10.setData(Uri.parse(selectPlayerActivity.zapUrl + " Meu Id: " + selectPlayerActivity.deviceId));
                    selectPlayerActivity.startActivity(intent10);
                    return;
                }
                return;

            // Favourite series rows forward their position to the adapter's listener, as favourite
            // movies do in case 11.
            case 16:
                final FavoritesAdapter seriesFavoritesAdapter = (FavoritesAdapter)target;
                final FavoriteSeriesHolder seriesHolder = (FavoriteSeriesHolder)source;
                final int seriesIndex = seriesHolder.getAdapterPosition();
                final FavoriteSeries favoriteSeries = (FavoriteSeries)seriesFavoritesAdapter.items.get(seriesIndex);
                final int seriesPosition = seriesHolder.getAdapterPosition();
                seriesFavoritesAdapter.listener.onItemClick(seriesPosition);
                return;

            // Plays a local video: the holder position indexes the videos list of the
            // LocalStorageActivity, reached through the adapter's ActionListener, for both title
            // and url.
            case 17:
                final CastAdapter localAdapter = (CastAdapter)target;
                final int localPosition = ((LocalItemHolder) source).getAdapterPosition();
                final ActionListener listener = (ActionListener) localAdapter.listener;
                final LocalStorageActivity localStorageActivity = (LocalStorageActivity)listener.target;
                final Intent intent11 = new Intent(localStorageActivity, PlayerLocalActivity.class);
                intent11.putExtra("channel_title", localStorageActivity.videos.get(localPosition).title);
                intent11.putExtra("channel_url", localStorageActivity.videos.get(localPosition).url);
                localStorageActivity.startActivity(intent11);
                return;

            // Builds a timeshift URL for a past programme and opens it in the single-URL player;
            // only rows whose programme has hasArchive equal to 1 do anything.
            case 18:
                final SignInDeviceAdapter signInDeviceAdapter = (SignInDeviceAdapter)target;
                final DetailViewHolder programHolder = (DetailViewHolder)source;
                final int programIndex = programHolder.getAdapterPosition();
                final SeriesInfoModel program = (SeriesInfoModel)signInDeviceAdapter.items.get(programIndex);
                final int programPosition = programHolder.getAdapterPosition();
                final CatchUpEpgActivity catchUpEpgActivity = (CatchUpEpgActivity)((ActivityWrapper)signInDeviceAdapter.activity).owner;
                if (((SeriesInfoModel)catchUpEpgActivity.programs.get(programPosition)).hasArchive == 1) {
                    final SeriesInfoModel selectedProgram = (SeriesInfoModel)catchUpEpgActivity.programs.get(programPosition);
                    try {
                        // start time and end time
                        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        final SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(
                                "yyyy-MM-dd:HH:mm:ss", Locale.getDefault());
                        final SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                        // Start and end must match the "yyyy-MM-dd HH:mm:ss" pattern; a string in
                        // another shape throws ParseException here, which lands in the outer catch
                        // and shows the unexpected-error toast rather than the date one.
                        final Date parse = simpleDateFormat.parse(selectedProgram.start);
                        final Date parse2 = simpleDateFormat.parse(selectedProgram.end);
                        if (parse != null && parse2 != null) {
                            final String format = simpleDateFormat3.format(parse);
                            final String format2 = simpleDateFormat3.format(parse2);
                            // format3 is the start with a colon in place of the space between date
                            // and time, the form sent as the start parameter, while format and
                            // format2 keep only the clock time.
                            final String format3 = simpleDateFormat2.format(parse);
                            try {
                                // The length runs from the start to the end with their dates,
                                // so a program that crosses midnight, such as 23:30 to 00:30,
                                // gives 60 minutes.
                                final Date parse3 = simpleDateFormat3.parse(format);
                                final Date parse4 = simpleDateFormat3.parse(format2);
                                if (parse3 != null && parse4 != null) {
                                    // Integer division drops leftover seconds: 20:00:00 to
                                    // 21:30:45 is 5,445,000 ms, which gives 90 minutes.
                                    final long durationMinutes = (parse2.getTime() - parse.getTime()) / 60000L;
                                    // Username and password are encoded, so characters like &
                                    // or # in them stay inside their values.
                                    final String streamUrl = catchUpEpgActivity.credentials.getServerUrl()
                                            + "streaming/timeshift.php?username="
                                            + Uri.encode(catchUpEpgActivity.credentials.getUsername())
                                            + "&password="
                                            + Uri.encode(catchUpEpgActivity.credentials.getPassword())
                                            + "&stream="
                                            + catchUpEpgActivity.streamId
                                            + "&start="
                                            + format3
                                            + "&duration="
                                            + durationMinutes;
                                    final Intent intent12 = new Intent(catchUpEpgActivity, PlayerSingleURLActivity.class);
                                    // The title is stored Base64-encoded and is decoded here with
                                    // the platform default charset; invalid Base64 throws
                                    // IllegalArgumentException, which the outer catch reports.
                                    final byte[] decode = Base64.decode(selectedProgram.title, Base64.DEFAULT);
                                    intent12.putExtra("channel_title", new String(decode));
                                    intent12.putExtra("channel_url", streamUrl);
                                    catchUpEpgActivity.startActivity(intent12);
                                }
                            }
                            catch (final ParseException ex) {
                                // Only re-parsing the clock-time strings can reach this catch,
                                // because the earlier parses sit outside the inner try.
                                ToastUtils.show(catchUpEpgActivity,
                                        "\ud83d\ude41 Erro ao analisar a data", Toast.LENGTH_SHORT);
                            }
                        }
                    }
                    catch (Exception ex) {
                        // Catches every other failure in this case, including a failed parse of
                        // start or end and a bad Base64 title, so no exception leaves onClick.
                        ToastUtils.show(catchUpEpgActivity,
                                "\ud83d\ude41 Erro inesperado", Toast.LENGTH_SHORT);
                    }
                }
                return;

            // Category rows whose id is "0" are ignored; any other row hands the category at the
            // same position in the activity's categories list to a BitmapTask, which runs with an
            // empty argument array, and then highlights that row.
            case 19:
                final MultiTypeListAdapter categoryAdapter = (MultiTypeListAdapter)target;
                final CategoryViewHolder categoryHolder = (CategoryViewHolder)source;
                final int catchUpIndex = categoryHolder.getAdapterPosition();
                if (!((SeriesCategoryModel) categoryAdapter.items.get(catchUpIndex)).id.equals("0")) {
                    final int catchUpItemIndex = categoryHolder.getAdapterPosition();
                    final SeriesCategoryModel catchUpCategory = (SeriesCategoryModel) categoryAdapter.items.get(catchUpItemIndex);
                    final int catchUpPosition = categoryHolder.getAdapterPosition();
                    final CatchUpEpgActivity catchUpEpgActivity2 = (CatchUpEpgActivity)((ActivityWrapper)categoryAdapter.listener).owner;
                    final SeriesCategoryModel selectedCategory = (SeriesCategoryModel)catchUpEpgActivity2.categories.get(catchUpPosition);
                    // The category comes from catchUpEpgActivity2.categories, not the adapter's
                    // items, so both lists must share order.
                    new BitmapTask(catchUpEpgActivity2, 2, selectedCategory).execute(new String[0]);
                    categoryAdapter.selectedPosition = categoryHolder.getAdapterPosition();
                    categoryAdapter.notifyDataSetChanged();
                    return;
                }
                return;

            // Either owner type first gets selectedIndex and its adapter's selectedPosition set to
            // the clicked row and a redraw, then its own reload call.
            case 20:
                final MultiTypeListAdapter epgAdapter = (MultiTypeListAdapter)target;
                final MovieViewHolder epgHolder = (MovieViewHolder)source;
                final int epgIndex = epgHolder.getAdapterPosition();
                final LiveStream liveStream3 = (LiveStream)epgAdapter.items.get(epgIndex);
                final int epgPosition = epgHolder.getAdapterPosition();
                final ActivityWrapper activityWrapper2 = (ActivityWrapper)epgAdapter.listener;
                // Type 22 means an EPGOneActivity owner; every other type is treated as
                // EPGTwoActivity, whose loadEpg takes the position while EPGOneActivity's
                // addLogoSection reads selectedIndex.
                switch (activityWrapper2.type) {
                    default: {
                        final EPGTwoActivity epgTwoActivity = (EPGTwoActivity)activityWrapper2.owner;
                        epgTwoActivity.selectedIndex = epgPosition;
                        final MultiTypeListAdapter twoAdapter = epgTwoActivity.adapter;
                        twoAdapter.selectedPosition = epgPosition;
                        twoAdapter.notifyDataSetChanged();
                        epgTwoActivity.loadEpg(epgPosition);
                        return;
                    }
                    case 22: {
                        final EPGOneActivity epgOneActivity = (EPGOneActivity)activityWrapper2.owner;
                        epgOneActivity.selectedIndex = epgPosition;
                        final MultiTypeListAdapter adapter = epgOneActivity.adapter;
                        adapter.selectedPosition = epgPosition;
                        adapter.notifyDataSetChanged();
                        epgOneActivity.addLogoSection();
                        return;
                    }
                }

            // Applies the source adapter's selectedId, as set by clicks like case 13, to the
            // OptionDialog, then closes the dialog through DialogUtils.dismiss().
            case 21:
                final int selectedId = ((SelectionAdapter)source).selectedId;
                ((OptionDialog) target).applyOption(selectedId);
                DialogUtils.dismiss();
                return;

            // Runs a DialogRunnable on the UI thread only while the dialog is showing, so a click
            // after it has closed does nothing.
            case 22:
                final Dialog dialog = (Dialog) target;
                if (dialog.isShowing()) {
                    final Activity activity2 = (Activity)source;
                    activity2.runOnUiThread(new DialogRunnable(dialog, activity2, 1));
                    return;
                }
                return;
        }
        // Reached for any actionId without a case; target must be a PlayPauseController whose
        // player is a WebVideoPlayer, and source the button's ImageView.
        final PlayPauseController controller = (PlayPauseController) target;
        final ImageView imageView2 = (ImageView) source;
        final VideoPlayer player = controller.player;
        // State code 4 sets the play icon and sends pauseVideo through invokeJs to the player's
        // WebView; any other code sets the pause icon and sends playVideo, so the command depends
        // only on the state code at click time.
        if (controller.state.code == 4) {
            imageView2.setImageResource(R.drawable.ic_play);
            final WebVideoPlayer pausePlayer = (WebVideoPlayer)player;
            pausePlayer.invokeJs(pausePlayer.webView, "pauseVideo", new Object[0]);
        }
        else {
            imageView2.setImageResource(R.drawable.ic_pause);
            final WebVideoPlayer playPlayer = (WebVideoPlayer)player;
            playPlayer.invokeJs(playPlayer.webView, "playVideo", new Object[0]);
        }
    }

}
