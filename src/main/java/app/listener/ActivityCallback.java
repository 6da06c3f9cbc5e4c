/*
 * One callback class serves many unrelated screens and helpers: each instance holds an int type
 * and an Object target, and each interface method casts target to the class it expects, with type
 * choosing the branch where one method serves several screens. Loading screens get onStart to show
 * progress before a request, then onResultLoaded, onLoaded, onPlaylistAdded, onLoginSuccess or
 * onEpgLoaded to show what came back; in the methods that take a result string, "1" marks success.
 * Other methods drive a download queue held in DownloadService's static parallel lists, connection
 * state guarded by a ConnectionManager's lock, a Smooth Streaming manifest parser, byte reads and
 * skips over an InputStream, and thin wrappers over a ContentProviderClient or ContentInfo. A
 * method works only on an instance whose target has the class it casts to; on any other instance
 * the cast throws ClassCastException.
 */
package app.listener;

import com.google.gson.JsonIOException;

import app.listeners.DownloadProgress;
import app.listeners.FilterItemListener;
import app.listeners.FilterPlaylistItemListener;
import app.listeners.LiveTvItemListener;
import app.listeners.MovieItemListener;
import app.listeners.NetworkSpeedUpdater;
import app.listeners.PlaylistLiveCallback;
import app.listeners.PlaylistMovieCallback;
import app.listeners.SearchActionListener;
import app.listeners.SearchResultOpener;
import app.listeners.SeriesCallbacks;

import app.ui.adapters.FilterLoader;
import app.ui.adapters.MovieAdapter;
import app.ui.adapters.FilterAdapter;

import okio.BufferedSource;
import connection.ConnectionManager;
import com.bumptech.glide.manager.SupportRequestManagerFragment;
import tasks.RestartTask;
import holders.ValueHolder;
import okhttp3.ResponseBody;
import okhttp3.Response;
import com.google.gson.GsonBuilder;
import com.google.gson.Gson;
import manifest.ManifestParser;
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifest;
import models.Category;
import models.EpgModel;
import model.PlaylistModel;
import okhttp3.Call;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import nodes.ProviderApi26;
import nodes.ProviderLegacy;
import progress.ProgressSource;
import service.ServiceTask;
import ui.sort.MultiComparator;
import speedtest.SpeedReport;
import status.ConnectionStatus;
import callback.ActionCallback;
import okio.Okio;
import toast.ToastUtils;
import utils.AppUtils;

import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import mellelor.universal.R;
import mellelor.universal.activity.AddPlaylistActivity;
import mellelor.universal.activity.DownloadService;
import mellelor.universal.activity.FilterActivity;
import mellelor.universal.activity.FilterPlaylistActivity;
import mellelor.universal.activity.LiveTvActivity;
import mellelor.universal.activity.MovieActivity;
import mellelor.universal.activity.NetworkSpeedActivity;
import mellelor.universal.activity.PlaylistLiveTvActivity;
import mellelor.universal.activity.PlaylistMovieActivity;
import mellelor.universal.activity.SearchActivity;
import mellelor.universal.activity.SeriesActivity;
import mellelor.universal.activity.SignInActivity;
import mellelor.universal.activity.epg.EPGOneActivity;
import mellelor.universal.activity.epg.EPGTwoActivity;
import mellelor.universal.activity.player.PlayerLiveActivity;
import mellelor.universal.activity.setting.SettingMultiScreenActivity;
import mellelor.universal.activity.ui.PlaylistActivity;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import androidx.media3.common.ParserException;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

/**
 * The four constructors differ only in how they fill the two final fields; the int type is matched
 * against the case labels in onStart, onResultLoaded, onEpgLoaded and toString, so a new screen
 * needs a type value that does not collide with an existing case there.
 */
public class ActivityCallback implements PlaylistResultListener,
        callbacks.ConnectionCallbacks,
        callbacks.ResultListener,
        callbacks.DataListener,
        api.ApiLoginCallback,
        ParsingLoadable.Parser,
        callbacks.ErrorListener,
        content.ComparatorHolder,
        scroll.ScrollListener,
        ui.UiCallback,
        download.DownloadCallback,
        core.FragmentCallback,
        fragments.FragmentHost,
        connection.ConnectionListener
        {
    /**
     * Sorting a list through target, which must be a MultiComparator here.
     */
    @Override
    public Object apply(Object o) {
        // The list is sorted in place and the same instance is returned, so the caller's list is
        // reordered too; an empty list comes back unchanged.
        List list = (List) o;
        Collections.sort(list, (MultiComparator) target);
        return list;
    }

    /**
     * Saves the chosen value under "screen_data", then swaps the list for the progress view. After
     * 500 ms RestartTask 11 runs on this callback.
     */
    @Override
    public void onScreenSaved(int time) {
        // The editor comes from the settings object and apply() updates memory at once and writes
        // to disk in the background, so a read right after this sees the new value.
        SharedPreferences.Editor editor = ((SettingMultiScreenActivity) target).settings.editor;
        editor.putInt("screen_data", time);
        editor.apply();
        ((SettingMultiScreenActivity) target).findViewById(R.id.list_timer).setVisibility(View.GONE);
        ((SettingMultiScreenActivity) target).findViewById(R.id.lvt_settings_multiscreen_progress).setVisibility(View.VISIBLE);
        // The Handler is built on the current thread's Looper, so this must be called on a thread
        // that has one, such as the UI thread.
        new Handler().postDelayed(new RestartTask(11, this), 500L);
    }

    /**
     * Runs under the manager's lock, so the flag below is read and flipped by one thread at a
     * time.
     */
    @Override
    public void onConnectionSuspended(int cause) {
        ConnectionManager impl = (ConnectionManager) target;
        ReentrantLock l = impl.lock;
        l.lock();
        try {
            // The flag alternates: the first suspension forwards to the manager's own callbacks
            // and sets it, and the next one clears it and goes through notifySuspended instead, so
            // two calls in a row take the two different paths.
            if (impl.suspendPending) {
                impl.suspendPending = false;
                ConnectionManager.notifySuspended(impl, cause);
            } else {
                impl.suspendPending = true;
                impl.callbacks.onConnectionSuspended(cause);
            }
        } finally {
            l.unlock();
        }
    }

    /**
     * Any connect marks the manager's result SUCCESS and recomputes its state while holding the
     * same lock as setResult and onConnectionSuspended.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        ConnectionManager impl = (ConnectionManager) target;
        ReentrantLock l = impl.lock;
        l.lock();
        try {
            impl.result = ConnectionStatus.SUCCESS;
            ConnectionManager.updateResult(impl);
        } finally {
            l.unlock();
        }
    }

    /**
     * General constructor: the caller supplies the target, and its class must match what the
     * methods used with this type cast it to.
     */
    public ActivityCallback(int type, Object target){
        this.type = type;
        this.target = target;
    }

    private void doNothing() {
        ///NOTHING TO DO
    }

    /**
     * Called before a request starts; the type picks which screen's loading view to show.
     */
    @Override
    public void onStart() {
        // Any type without a case, including the ones built by the other constructors, falls to
        // the player branch and so needs a PlayerLiveActivity target.
        switch (type) {
            case 1:
                // Controls are disabled for the length of the request. onPlaylistAdded and
                // onLoginSuccess enable them again on failure.
                AddPlaylistActivity.setControlsEnabled((AddPlaylistActivity) this.target, false);
                ((AddPlaylistActivity) this.target).progressDialog.show();
                break;
            // For list screens the spinner appears only while the list is still empty, so loading
            // a further page keeps the items on screen without a full-screen spinner.
            case 4:
                if (((FilterActivity) this.target).items.isEmpty()) {
                    ((FilterActivity) this.target).progressBar.setVisibility(View.VISIBLE);
                    ((FilterActivity) this.target).emptyContainer.setVisibility(View.GONE);
                }
                break;
            case 5:
                if (((FilterPlaylistActivity) this.target).items.isEmpty()) {
                    ((FilterPlaylistActivity) this.target).progressBar.setVisibility(View.VISIBLE);
                    ((FilterPlaylistActivity) this.target).emptyContainer.setVisibility(View.GONE);
                }
                break;
            case 7:
                if (((LiveTvActivity) this.target).items.isEmpty()) {
                    ((LiveTvActivity) this.target).progressBar.setVisibility(View.VISIBLE);
                    ((LiveTvActivity) this.target).emptyContainer.setVisibility(View.GONE);
                    }
                break;
            case 8:
                if (((MovieActivity) this.target).items.isEmpty()) {
                    ((MovieActivity) this.target).progressBar.setVisibility(View.VISIBLE);
                    ((MovieActivity) this.target).emptyContainer.setVisibility(View.GONE);
                }
                break;
            case 10:
                if (((PlaylistLiveTvActivity) this.target).contentItems.isEmpty()) {
                    ((PlaylistLiveTvActivity) this.target).progressBar.setVisibility(View.VISIBLE);
                    ((PlaylistLiveTvActivity) this.target).emptyContainer.setVisibility(View.GONE);
                }
                break;
            case 11:
                if (((PlaylistMovieActivity) this.target).contentItems.isEmpty()) {
                    ((PlaylistMovieActivity) this.target).progressBar.setVisibility(View.VISIBLE);
                    ((PlaylistMovieActivity) this.target).emptyContainer.setVisibility(View.GONE);
                }
                break;
            // Search replaces the whole result view each time, so it hides the list
            // unconditionally instead of checking for items.
            case 12:
                ((SearchActivity) this.target).progressBar.setVisibility(View.VISIBLE);
                ((SearchActivity) this.target).emptyContainer.setVisibility(View.GONE);
                ((SearchActivity) this.target).recyclerView.setVisibility(View.GONE);
                break;
            // The series screen uses a modal dialog, which onLoaded dismisses.
            case 13:
                ((SeriesActivity) this.target).loadingDialog.show();
                break;
            // Controls are disabled here and re-enabled by onLoginSuccess on refusal or on a
            // storage error; on a stored login the screen leaves instead.
            case 14:
                SignInActivity.setControlsEnabled((SignInActivity) this.target, false);
                ((SignInActivity) this.target).loadingDialog.show();
                break;
            // The EPG progress bar is hidden again in onEpgLoaded before its finishing check, so
            // it is hidden even if the screen is closing.
            case 17:
                ((EPGOneActivity) this.target).progressBar.setVisibility(View.VISIBLE);
                break;
            // Type 18 shows nothing before loading; onEpgLoaded fills its text fields in place.
            case 18:
                // nothing
                break;
            // The player clears and hides its EPG bar up front, so an empty or failed result
            // leaves no stale programme from an earlier channel.
            default:
                ((PlayerLiveActivity) this.target).epgBarLayout.setVisibility(View.GONE);
                ((PlayerLiveActivity) this.target).epgTitle.setText("");
                ((PlayerLiveActivity) this.target).epgTime.setText("");
        }
    }

    /**
     * Delivers one page of results to the screen chosen by type; items are appended to the
     * screen's own list and the page counter moves on only when the page is not empty.
     */
    @Override
    public void onResultLoaded(String result, ArrayList items) {
        switch (type) {
            // Once needsRefresh is TRUE, every later result for this screen skips the whole block,
            // so the spinner, list and canRefresh stay as they were until something sets it back
            // to FALSE.
            case 4:
                if (!((FilterActivity) this.target).isFinishing() &&
                        Boolean.FALSE.equals(((FilterActivity) this.target).needsRefresh)) {
                    ((FilterActivity) this.target).progressBar.setVisibility(View.GONE);
                    // A result other than "1" hides the spinner and only updates visibility,
                    // keeping any items already shown.
                    if (result.equals("1")) {
                        // An empty page is taken as the end of the data: needsRefresh goes TRUE,
                        // which turns off this block for later pages.
                        if (items.isEmpty()) {
                            ((FilterActivity) this.target).needsRefresh = Boolean.TRUE;
                            ((FilterActivity) this.target).updateListVisibility();
                        } else {
                            ((FilterActivity) this.target).items.addAll(items);
                            ((FilterActivity) this.target).pageNumber++;
                            // With filterChanged FALSE a new adapter is built over the whole list;
                            // otherwise the existing adapter is told about an insert at the last
                            // index, e.g. 20 items plus a page of 20 gives notifyItemInserted(39).
                            if (Boolean.FALSE.equals(((FilterActivity) this.target).filterChanged)) {
                                ((FilterActivity) this.target).filterLoader = new FilterLoader((Context) ((FilterActivity) this.target), ((FilterActivity) this.target).items, new FilterItemListener((FilterActivity) this.target, 2));
                                ((FilterActivity) this.target).listView.setAdapter(((FilterActivity) this.target).filterLoader);
                                ((FilterActivity) this.target).updateListVisibility();
                            } else {
                                ((FilterActivity) this.target).filterLoader.notifyItemInserted(((FilterActivity) this.target).items.size() - 1);
                            }
                        }
                    } else {
                        ((FilterActivity) this.target).updateListVisibility();
                    }
                    ((FilterActivity) this.target).canRefresh = Boolean.FALSE;
                }
                break;
            // Same flow as case 4 for the playlist filter screen, using its loader field and item
            // listener mode 4.
            case 5:
                if (!((FilterPlaylistActivity) this.target).isFinishing() &&
                        Boolean.FALSE.equals(((FilterPlaylistActivity) this.target).needsRefresh)) {
                    ((FilterPlaylistActivity) this.target).progressBar.setVisibility(View.GONE);
                    if (result.equals("1")) {
                        if (items.isEmpty()) {
                            ((FilterPlaylistActivity) this.target).needsRefresh = Boolean.TRUE;
                            ((FilterPlaylistActivity) this.target).updateListVisibility();
                        } else {
                            ((FilterPlaylistActivity) this.target).items.addAll(items);
                            ((FilterPlaylistActivity) this.target).pageNumber++;
                            if (Boolean.FALSE.equals(((FilterPlaylistActivity) this.target).filterChanged)) {
                                ((FilterPlaylistActivity) this.target).loader = new FilterLoader((Context) ((FilterPlaylistActivity) this.target), ((FilterPlaylistActivity) this.target).items, new FilterPlaylistItemListener((FilterPlaylistActivity) this.target, 4));
                                ((FilterPlaylistActivity) this.target).listView.setAdapter(((FilterPlaylistActivity) this.target).loader);
                                ((FilterPlaylistActivity) this.target).updateListVisibility();
                            } else {
                                ((FilterPlaylistActivity) this.target).loader.notifyItemInserted(((FilterPlaylistActivity) this.target).items.size() - 1);
                            }
                        }
                    } else {
                        ((FilterPlaylistActivity) this.target).updateListVisibility();
                    }
                    ((FilterPlaylistActivity) this.target).canRefresh = Boolean.FALSE;
                }
                break;
            // Here the spinner is hidden before the needsReload check, so it disappears even when
            // a finished list ignores the result, unlike cases 4 and 5.
            case 7:
                if (!((LiveTvActivity) this.target).isFinishing()) {
                    ((LiveTvActivity) this.target).progressBar.setVisibility(View.GONE);
                    if (Boolean.FALSE.equals(((LiveTvActivity) this.target).needsReload)) {
                        if (result.equals("1")) {
                            if (items.isEmpty()) {
                                ((LiveTvActivity) this.target).needsReload = Boolean.TRUE;
                                ((LiveTvActivity) this.target).updateEmptyState();
                            } else {
                                ((LiveTvActivity) this.target).items.addAll(items);
                                ((LiveTvActivity) this.target).pageNumber++;
                                // isPaging FALSE means a first load: a new adapter is set and the
                                // layout animation is scheduled so the grid animates in; later
                                // pages only notify the existing adapter.
                                if (Boolean.FALSE.equals(((LiveTvActivity) this.target).isPaging)) {
                                    ((LiveTvActivity) this.target).contentAdapter = new FilterLoader((Context) ((LiveTvActivity) this.target), ((LiveTvActivity) this.target).items, new LiveTvItemListener((LiveTvActivity) this.target, 0));
                                    ((LiveTvActivity) this.target).contentRecycler.setAdapter(((LiveTvActivity) this.target).contentAdapter);
                                    ((LiveTvActivity) this.target).contentRecycler.scheduleLayoutAnimation();
                                    ((LiveTvActivity) this.target).updateEmptyState();
                                } else {
                                    ((LiveTvActivity) this.target).contentAdapter.notifyItemInserted(((LiveTvActivity) this.target).items.size() - 1);
                                }
                            }
                        } else {
                            ((LiveTvActivity) this.target).updateEmptyState();
                        }
                        ((LiveTvActivity) this.target).isLoading = Boolean.FALSE;
                    }
                }
                break;
            // Same as case 7 with a MovieAdapter; pageNumber is bumped before the items are
            // appended, which does not change the outcome since nothing reads it in between.
            case 8:
                if (!((MovieActivity) this.target).isFinishing()) {
                    ((MovieActivity) this.target).progressBar.setVisibility(View.GONE);
                    if (Boolean.FALSE.equals(((MovieActivity) this.target).needsReload)) {
                        if (result.equals("1")) {
                            if (items.isEmpty()) {
                                ((MovieActivity) this.target).needsReload = Boolean.TRUE;
                                ((MovieActivity) this.target).updateEmptyState();
                            } else {
                                ((MovieActivity) this.target).pageNumber++;
                                ((MovieActivity) this.target).items.addAll(items);
                                if (Boolean.FALSE.equals(((MovieActivity) this.target).isPaging)) {
                                    ((MovieActivity) this.target).contentAdapter = new MovieAdapter((Context) ((MovieActivity) this.target), ((MovieActivity) this.target).items, new MovieItemListener((MovieActivity) this.target, 0));
                                    ((MovieActivity) this.target).contentRecycler.setAdapter(((MovieActivity) this.target).contentAdapter);
                                    ((MovieActivity) this.target).contentRecycler.scheduleLayoutAnimation();
                                    ((MovieActivity) this.target).updateEmptyState();
                                } else {
                                    ((MovieActivity) this.target).contentAdapter.notifyItemInserted(((MovieActivity) this.target).items.size() - 1);
                                }
                            }
                        } else {
                            ((MovieActivity) this.target).updateEmptyState();
                        }
                        ((MovieActivity) this.target).isLoading = Boolean.FALSE;
                    }
                }
                break;
            // Playlist live screen: reloadPending plays the role of needsRefresh, fetchRunning
            // picks first load versus appended page, and searchActive is cleared at the end.
            case 10:
                if (!((PlaylistLiveTvActivity) this.target).isFinishing() &&
                        Boolean.FALSE.equals(((PlaylistLiveTvActivity) this.target).reloadPending)) {
                    ((PlaylistLiveTvActivity) this.target).progressBar.setVisibility(View.GONE);
                    if (result.equals("1")) {
                        if (items.isEmpty()) {
                            ((PlaylistLiveTvActivity) this.target).reloadPending = Boolean.TRUE;
                            ((PlaylistLiveTvActivity) this.target).updateContentVisibility();
                        } else {
                            ((PlaylistLiveTvActivity) this.target).contentItems.addAll(items);
                            ((PlaylistLiveTvActivity) this.target).pageNumber++;
                            if (Boolean.FALSE.equals(((PlaylistLiveTvActivity) this.target).fetchRunning)) {
                                ((PlaylistLiveTvActivity) this.target).contentAdapter = new FilterLoader((Context) ((PlaylistLiveTvActivity) this.target), ((PlaylistLiveTvActivity) this.target).contentItems, new PlaylistLiveCallback((PlaylistLiveTvActivity) this.target, 0));
                                ((PlaylistLiveTvActivity) this.target).contentGrid.setAdapter(((PlaylistLiveTvActivity) this.target).contentAdapter);
                                ((PlaylistLiveTvActivity) this.target).updateContentVisibility();
                            } else {
                                ((PlaylistLiveTvActivity) this.target).contentAdapter.notifyItemInserted(((PlaylistLiveTvActivity) this.target).contentItems.size() - 1);
                            }
                        }
                    } else {
                        ((PlaylistLiveTvActivity) this.target).updateContentVisibility();
                    }
                    ((PlaylistLiveTvActivity) this.target).searchActive = Boolean.FALSE;
                }
                break;
            // Same as case 10 for playlist movies, with a MovieAdapter over contentItems.
            case 11:
                if (!((PlaylistMovieActivity) this.target).isFinishing() &&
                        Boolean.FALSE.equals(((PlaylistMovieActivity) this.target).reloadPending)) {
                    ((PlaylistMovieActivity) this.target).progressBar.setVisibility(View.GONE);
                    if (result.equals("1")) {
                        if (items.isEmpty()) {
                            ((PlaylistMovieActivity) this.target).reloadPending = Boolean.TRUE;
                            ((PlaylistMovieActivity) this.target).updateContentVisibility();
                        } else {
                            ((PlaylistMovieActivity) this.target).pageNumber++;
                            ((PlaylistMovieActivity) this.target).contentItems.addAll(items);
                            if (Boolean.FALSE.equals(((PlaylistMovieActivity) this.target).fetchRunning)) {
                                ((PlaylistMovieActivity) this.target).contentAdapter = new MovieAdapter((Context) ((PlaylistMovieActivity) this.target), ((PlaylistMovieActivity) this.target).contentItems, new PlaylistMovieCallback((PlaylistMovieActivity) this.target, 0));
                                ((PlaylistMovieActivity) this.target).contentGrid.setAdapter(((PlaylistMovieActivity) this.target).contentAdapter);
                                ((PlaylistMovieActivity) this.target).updateContentVisibility();
                            } else {
                                ((PlaylistMovieActivity) this.target).contentAdapter.notifyItemInserted(((PlaylistMovieActivity) this.target).contentItems.size() - 1);
                            }
                        }
                    } else {
                        ((PlaylistMovieActivity) this.target).updateContentVisibility();
                    }
                    ((PlaylistMovieActivity) this.target).searchActive = Boolean.FALSE;
                }
                break;
            // Any other type is treated as search and needs a SearchActivity target; the spinner
            // is hidden before the finishing check.
            default:
                ((SearchActivity) this.target).progressBar.setVisibility(View.GONE);
                if (!((SearchActivity) this.target).isFinishing()) {
                    if (result.equals("1")) {
                        // Search shows no list for an empty result: setLoading(TRUE) and a toast
                        // take its place.
                        if (items.isEmpty()) {
                            ((SearchActivity) this.target).setLoading(Boolean.TRUE);
                            ToastUtils.show((SearchActivity) this.target, ((SearchActivity) this.target).getString(R.string.empty_message), Toast.LENGTH_SHORT);
                        } else {
                            // Search results are not appended; each search builds a new adapter
                            // over only the returned items, and the opener gets the same list so a
                            // tap maps to its entry.
                            MovieAdapter adapter_movie = new MovieAdapter((Context) ((SearchActivity) this.target), items, new SearchResultOpener((SearchActivity) this.target, items, 1));
                            ((SearchActivity) this.target).recyclerView.setAdapter(adapter_movie);
                            ((SearchActivity) this.target).setLoading(Boolean.FALSE);
                        }
                    } else {
                        // A failed search shows the generic API error text instead of the server's
                        // message.
                        ToastUtils.show((SearchActivity) this.target, ((SearchActivity) this.target).getString(R.string.api_error_message), Toast.LENGTH_SHORT);
                        ((SearchActivity) this.target).setLoading(Boolean.TRUE);
                    }
                }
        }
    }

    /**
     * Handles the reply to adding a playlist; the dialog is dismissed before the finishing check
     * so it never outlives the activity.
     */
    @Override
    public void onPlaylistAdded(String result, String message, ArrayList items) {
        ((AddPlaylistActivity) this.target).progressDialog.dismiss();
        if (!((AddPlaylistActivity) this.target).isFinishing()) {
            // A result other than "1" shows the server's own message, while an empty "1" shows the
            // generic empty text; both give the form back.
            if (result.equals("1")) {
                if (items.isEmpty()) {
                    AddPlaylistActivity.setControlsEnabled((AddPlaylistActivity) this.target, true);
                    ToastUtils.show((AddPlaylistActivity) this.target, ((AddPlaylistActivity) this.target).getString(R.string.empty_message), Toast.LENGTH_SHORT);
                } else {
                    ActionCallback impl = ((AddPlaylistActivity) this.target).preferences;
                    GsonBuilder builder = new GsonBuilder();
                    // Gson escapes characters such as < > & = as unicode sequences by default;
                    // turning that off keeps URLs in the stored JSON readable as written.
                    builder.disableHtmlEscaping();
                    Gson serializer = builder.create();
                    // The runtime class of items is passed, so Gson serializes the list by what it
                    // actually holds, without a generic element type.
                    Class listClass = items.getClass();
                    StringWriter writer = new StringWriter();
                    try {
                        serializer.toJson(items, listClass, serializer.newJsonWriter(writer));
                    } catch (IOException e) {
                        // A serialization failure is rethrown as JsonIOException and ends the
                        // flow before anything is saved.
                        throw new JsonIOException(e);
                    }
                    // The whole returned list is stored as one JSON string under "json_playlist",
                    // replacing any earlier value.
                    String json = writer.toString();
                    SharedPreferences.Editor editor = impl.editor;
                    editor.putString("json_playlist", json);
                    editor.apply();
                    // In edit mode no row is inserted, so editing does not create a second entry;
                    // the name field fills three of the row's columns and the URL field the
                    // fourth.
                    if (Boolean.FALSE.equals(((AddPlaylistActivity) this.target).editMode)) {
                        ((AddPlaylistActivity) this.target).database.insertPlaylist(new PlaylistModel("",
                                ((AddPlaylistActivity) this.target).nameInput.getText().toString(),
                                ((AddPlaylistActivity) this.target).nameInput.getText().toString(),
                                ((AddPlaylistActivity) this.target).nameInput.getText().toString(),
                                ((AddPlaylistActivity) this.target).urlInput.getText().toString(),
                                "playlist"));
                    }
                    Toast.makeText((AddPlaylistActivity) this.target, "Add successfully.", Toast.LENGTH_SHORT).show();
                    Toast.makeText((AddPlaylistActivity) this.target, ((AddPlaylistActivity) this.target).getString(R.string.message_refresh_content), Toast.LENGTH_SHORT).show();
                    ((AddPlaylistActivity) this.target).settings.setLoginType("playlist");
                    ((AddPlaylistActivity) this.target).settings.setUserName(((AddPlaylistActivity) this.target).nameInput.getText().toString());
                    // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing
                    // PlaylistActivity in the task, and finish() closes this screen so Back does
                    // not return to the form.
                    Intent intent = new Intent((AddPlaylistActivity) this.target, PlaylistActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ((AddPlaylistActivity) this.target).startActivity(intent);
                    ((AddPlaylistActivity) this.target).finish();
                }
            } else {
                AddPlaylistActivity.setControlsEnabled((AddPlaylistActivity) this.target, true);
                ToastUtils.show((AddPlaylistActivity) this.target, message, Toast.LENGTH_SHORT);
            }
        }
    }

            /**
             * Handles the sign-in reply: i is the result code, and most other parameters go
             * unchanged to settings.saveLogin; message picks the stream format.
             */
            @Override
    public void onLoginSuccess(String i, String s, String port, String mac, int i1, String host, String id, String time, String exp, String active, String status, String message, boolean r, String d, int playlist, String message1, String result, String encoding, String timezone, String message3, int timeshift, String type, String connections) {
        ((SignInActivity) this.target).loadingDialog.dismiss();
        if (!((SignInActivity) this.target).isFinishing()) {
            if (i.equals("1")) {
                try {
                    // Both modes insert a row built from the same four fields; they differ in the
                    // row's kind ("xui" or "stream") and the login type saved ("one_ui" or
                    // "stream").
                    if (Boolean.TRUE.equals(((SignInActivity) this.target).isXuiMode)) {
                        ((SignInActivity) this.target).database.insertPlaylist(new PlaylistModel("", ((SignInActivity) this.target).nameInput.getText().toString(), ((SignInActivity) this.target).passwordInput.getText().toString(), ((SignInActivity) this.target).serverInput.getText().toString(), ((SignInActivity) this.target).ipInput.getText().toString(), "xui"));
                        ((SignInActivity) this.target).settings.saveLogin(s, port, mac, i1, host, id, time, exp, active, status, r, d, playlist, message1, result, encoding, timezone, message3, timeshift, type, connections);
                        ((SignInActivity) this.target).settings.setLoginType("one_ui");
                    } else {
                        ((SignInActivity) this.target).database.insertPlaylist(new PlaylistModel("", ((SignInActivity) this.target).nameInput.getText().toString(), ((SignInActivity) this.target).passwordInput.getText().toString(), ((SignInActivity) this.target).serverInput.getText().toString(), ((SignInActivity) this.target).ipInput.getText().toString(), "stream"));
                        ((SignInActivity) this.target).settings.saveLogin(s, port, mac, i1, host, id, time, exp, active, status, r, d, playlist, message1, result, encoding, timezone, message3, timeshift, type, connections);
                        ((SignInActivity) this.target).settings.setLoginType("stream");
                    }
                    // Stream format from message: empty gives 0, text containing "m3u8" gives 2,
                    // any other text gives 1; e.g. "ts,m3u8" gives 2 and "ts" gives 1.
                    if (!message.isEmpty()) {
                        if (message.contains("m3u8")) {
                            ((SignInActivity) this.target).settings.setStreamFormat(2);
                        } else {
                            ((SignInActivity) this.target).settings.setStreamFormat(1);
                        }
                    } else {
                        ((SignInActivity) this.target).settings.setStreamFormat(0);
                    }
                    // passwordInput holds the panel username; the list name stays in tbl_users only.
                    ((SignInActivity) this.target).settings.setUserName(((SignInActivity) this.target).passwordInput.getText().toString());
                    // The three flags go through the same settings editor, each with its own
                    // apply(); all three are set before the menu opens.
                    SharedPreferences.Editor editor = ((SignInActivity) this.target).settings.editor;
                    editor.putBoolean("first_open", false);
                    editor.apply();
                    SharedPreferences.Editor loggedEditor = ((SignInActivity) this.target).settings.editor;
                    loggedEditor.putBoolean("islogged", true);
                    loggedEditor.apply();
                    SharedPreferences.Editor autoLoginEditor = ((SignInActivity) this.target).settings.editor;
                    autoLoginEditor.putBoolean("autologin", true);
                    autoLoginEditor.apply();

                    Toast.makeText((SignInActivity) this.target, ((SignInActivity) this.target).getString(R.string.message_refresh_content), Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    e.printStackTrace();
                    // A sign-in that could not be stored gives the form back, as a refused one does.
                    SignInActivity.setControlsEnabled((SignInActivity) this.target, true);
                    ToastUtils.show((SignInActivity) this.target, ((SignInActivity) this.target).getString(R.string.message_sign_in), Toast.LENGTH_SHORT);
                    return;
                }
                // Reached only when storing did not throw, because the catch block returns; a
                // failed store leaves the user on the sign-in form.
                AppUtils.openMenu((SignInActivity) this.target);
            } else {
                // A refused sign-in gives the same toast as a storage failure, so the user cannot
                // tell the two apart from the message.
                SignInActivity.setControlsEnabled((SignInActivity) this.target, true);
                ToastUtils.show((SignInActivity) this.target, ((SignInActivity) this.target).getString(R.string.message_sign_in), Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Fills the series side list; the dialog opened in onStart is closed first, whatever the
     * outcome.
     */
    @Override
    public void onLoaded(ArrayList items, boolean success) {
        ((SeriesActivity) this.target).loadingDialog.dismiss();
        // A failed or empty load only updates the empty state and leaves any earlier categories
        // and listeners in place.
        if (!success || items.isEmpty()) {
            ((SeriesActivity) this.target).updateEmptyState();
        } else {
            // The list is rebuilt from scratch: three fixed entries with ids "01" to "03", then
            // the loaded categories, so the first loaded category sits at position 3 and that is
            // the one selected and opened below.
            if (!((SeriesActivity) this.target).categories.isEmpty()) {
                ((SeriesActivity) this.target).categories.clear();
            }
            ((SeriesActivity) this.target).categories.add(new Category("01", ((SeriesActivity) this.target).getString(R.string.menu_movies)));
            ((SeriesActivity) this.target).categories.add(new Category("02", ((SeriesActivity) this.target).getString(R.string.series_label)));
            ((SeriesActivity) this.target).categories.add(new Category("03", ((SeriesActivity) this.target).getString(R.string.sort_label)));
            ((SeriesActivity) this.target).categories.addAll(items);
            ((SeriesActivity) this.target).categoryId = ((Category) items.get(0)).id;
            ((SeriesActivity) this.target).listAdapter = new FilterAdapter((Context) ((SeriesActivity) this.target), ((SeriesActivity) this.target).categories, new SeriesCallbacks((SeriesActivity) this.target, 3));
            ((SeriesActivity) this.target).sideList.setAdapter(((SeriesActivity) this.target).listAdapter);
            ((SeriesActivity) this.target).listAdapter.setSelected(3);
            ((SeriesActivity) this.target).selectedIndex = 3;
            ((SeriesActivity) this.target).openSelected();

            // The search listeners are set on every successful load; the text watcher is removed
            // first, so a reload does not add it twice.
            EditText edtSearch = ((SeriesActivity) this.target).findViewById(R.id.search_movie);
            // The editor action listener is replaced by a fresh one on each load, as
            // setOnEditorActionListener holds a single listener.
            edtSearch.setOnEditorActionListener(new SearchActionListener((SeriesActivity) this.target, 8));
            edtSearch.removeTextChangedListener(((SeriesActivity) this.target).filterCallback);
            edtSearch.addTextChangedListener(((SeriesActivity) this.target).filterCallback);
        }
    }

    /**
     * Supplies no virtual accessibility nodes; returning null tells the accessibility framework
     * there is no node for that id.
     */
    public AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId) {
         return null;
    }

    /**
     * No virtual view reports focus, so null is returned for every focus type.
     */
    public AccessibilityNodeInfoCompat findFocus(int focus) {
        return null;
    }

            /**
             * Shows programme guide data; type picks the screen, and only the first entry is used
             * in cases 18 and default.
             */
            @Override
    public void onEpgLoaded(ArrayList items) {
        switch (type) {
            // The full list goes to addListingsSection; an empty one is passed as null so that
            // method can show its empty case.
            case 17:
                ((EPGOneActivity) this.target).progressBar.setVisibility(View.GONE);
                if (!((EPGOneActivity) this.target).isFinishing()) {
                    if (!items.isEmpty()) {
                        EPGOneActivity.addListingsSection((EPGOneActivity) this.target, items);
                    } else {
                        EPGOneActivity.addListingsSection((EPGOneActivity) this.target, null);
                    }
                }
                break;
            // Titles arrive Base64 encoded and are decoded with the platform default charset;
            // times are formatted with the user's time format setting as "start - end".
            case 18:
                if (!((EPGTwoActivity) this.target).isFinishing()) {
                    // Only items.get(0), the first programme in the list, is shown.
                    if (!items.isEmpty()) {
                        ((EPGTwoActivity) this.target).titleText.setText(new String(Base64.decode(((EpgModel) items.get(0)).title, Base64.DEFAULT)));
                        ((EPGTwoActivity) this.target).timeText.setText(AppUtils.formatTime(((EpgModel) items.get(0)).start, ((EPGTwoActivity) this.target).settings.getTimeFormat()) + " - " + AppUtils.formatTime(((EpgModel) items.get(0)).end, ((EPGTwoActivity) this.target).settings.getTimeFormat()));
                    } else {
                        ((EPGTwoActivity) this.target).titleText.setText(R.string.empty_message);
                        ((EPGTwoActivity) this.target).timeText.setText("-");
                    }
                }
                break;
            default:
                // In the player, an empty result leaves the EPG box as onStart left it,
                // hidden and blank.
                if (!((PlayerLiveActivity) this.target).isFinishing()) {
                    if (!items.isEmpty()) {
                        ((PlayerLiveActivity) this.target).epgTitle.setText(new String(Base64.decode(((EpgModel) items.get(0)).title, Base64.DEFAULT)));
                        ((PlayerLiveActivity) this.target).epgTime.setText(AppUtils.formatTime(((EpgModel) items.get(0)).start, ((PlayerLiveActivity) this.target).appSettings.getTimeFormat()) + " - " + AppUtils.formatTime(((EpgModel) items.get(0)).end, ((PlayerLiveActivity) this.target).appSettings.getTimeFormat()));
                        ((PlayerLiveActivity) this.target).epgBarLayout.setVisibility(View.VISIBLE);
                    }
                }
        }
    }

    /**
     * Turns a speed report into the gauge value on the speed test screen.
     */
    public void onSpeedUpdate(SpeedReport downloadInfo) {
        double down = downloadInfo.downloadSpeed.doubleValue();
        double up = downloadInfo.uploadSpeed.doubleValue();
        // The gauge uses the mean of download and upload speed, scaled down by a million; e.g.
        // 4,000,000 down and 2,000,000 up gives 3,000,000, so roundSpeed receives 3.0.
        double bytesPerSec = (down + up) / 2;
        // currentAngle is set before the UI runnable is posted, and previousAngle copies it
        // afterwards. The runnable runs later on the UI thread, so it may see previousAngle already
        // equal to currentAngle.
        NetworkSpeedActivity.currentAngle = NetworkSpeedActivity.roundSpeed((float) (bytesPerSec / 1000000));
        ((NetworkSpeedActivity) this.target).runOnUiThread(new NetworkSpeedUpdater(this, bytesPerSec, 0));
        NetworkSpeedActivity.previousAngle = NetworkSpeedActivity.currentAngle;
    }

    /**
     * Saves one downloaded body and then advances the queue; the queue is the head of
     * DownloadService's static lists, which are read and removed at index 0 in step.
     */
    public void onResponse(Call call, Response response) {
        ResponseBody baseResponse = response.body();
        // The progress tracker reports back to this callback and starts at zero bytes read.
        DownloadProgress dpr = new DownloadProgress();
        dpr.listener = this;
        dpr.totalRead = 0L;
        dpr.lastRead = 0L;
        // A missing body throws before anything is dequeued, so the same head entry stays queued.
        if (baseResponse == null) {
            throw new IllegalArgumentException("responseBody == null");
        }
        try {
            // The body stream is wrapped so each read is counted against contentLength, which
            // OkHttp gives as -1 when unknown, and then buffered for saveFile.
            BufferedSource source = Okio.buffer(Okio.source(new ProgressSource(baseResponse.source().inputStream(), dpr, baseResponse.contentLength())));
            // target here is a ServiceTask whose own target is the DownloadService.
            DownloadService downloadService = ((DownloadService) ((ServiceTask) target).target);
            // The file path is the head entry's directory plus "/" plus its file name, and the
            // head item goes with it.
            String f = DownloadService.pathList.get(0) + "/" + DownloadService.fileNameList.get(0);
            downloadService.storage.saveFile(f, source, DownloadService.itemList.get(0));
        } catch (Exception e) {
            Log.d("show_data", e.toString());
            // A body that could not be saved is dropped like a failed request, and the user is told.
            DownloadService service = (DownloadService) ((ServiceTask) target).target;
            service.handler.post(() -> Toast.makeText(service, R.string.download_failed, Toast.LENGTH_SHORT).show());
        }
        // Dequeue happens after success and after failure alike, so a failed file is dropped and
        // the next one proceeds; if downloadList is already empty, nothing is removed and no next
        // step is started.
        if (!DownloadService.downloadList.isEmpty()) {
            // All five lists drop their head together; they must stay the same length, or later
            // heads would pair a path with another entry's name.
            DownloadService.itemList.remove(0);
            DownloadService.fileNameList.remove(0);
            DownloadService.urlList.remove(0);
            DownloadService.pathList.remove(0);
            DownloadService.downloadList.remove(0);
            // Stops on a cancelled call or an emptied queue: message 2 with "0" goes to the
            // service's handler and isFinished is set; otherwise a new thread starts the next
            // download.
            if (call.isCanceled() || DownloadService.downloadList.isEmpty()) {
                Message msg = ((DownloadService) ((ServiceTask) target).target).handler.obtainMessage();
                msg.what = 2;
                msg.obj = "0";
                ((DownloadService) ((ServiceTask) target).target).handler.sendMessage(msg);
                ((DownloadService) ((ServiceTask) target).target).isFinished = Boolean.TRUE;
            } else {
                DownloadService downloadService = ((DownloadService) ((ServiceTask) target).target);
                downloadService.downloadThread = new Thread(new ServiceTask(18, downloadService));
                downloadService.downloadThread.start();
            }
        }
    }

    /**
     * Parses a Smooth Streaming manifest with a pull parser from the factory held in target, which
     * the int constructor's default branch creates.
     */
    @Override
    public Object parse(Uri xml, InputStream inputStream) throws IOException {
        try {
            XmlPullParser parser = ((XmlPullParserFactory) target).newPullParser();
            // A null encoding lets the pull parser detect the encoding from the XML declaration or
            // byte order mark.
            parser.setInput(inputStream, null);
            // The URI string is given to ManifestParser, and the result is cast to SsManifest, so
            // a different return type fails here with ClassCastException.
            return (SsManifest) new ManifestParser(xml.toString()).parse(parser);
        } catch (XmlPullParserException e) {
            // XML syntax errors become ExoPlayer's malformed-manifest ParserException, which is an
            // IOException, so callers see one failure type.
            throw ParserException.createForMalformedManifest(null, e);
        }
    }

    /**
     * Skips up to byteCount bytes on the wrapped InputStream and returns how many were skipped,
     * which is less only when the stream ends.
     */
    @Override
    public long skip(long byteCount) throws IOException {
        // Negative counts skip nothing and return 0 without touching the stream.
        if (byteCount < 0) {
            return 0;
        }
        long toSkip = byteCount;
        // InputStream.skip may skip fewer bytes, or none, without being at the end, so the loop
        // keeps going until the count is met.
        while (toSkip > 0) {
            long skipped = ((InputStream) target).skip(toSkip);
            if (skipped > 0) {
                toSkip -= skipped;
            } else if (((InputStream) target).read() == -1) {
                break;
            } else {
                toSkip--;
            }
        }
        // e.g. byteCount 10, skip returns 4, then 0 and read returns a byte, then skip returns 5:
        // toSkip goes 10, 6, 5, 0 and the result is 10; ending at toSkip 5 instead gives 5.
        return byteCount - toSkip;
    }

    /**
     * Performs no accessibility actions; false reports the action as not handled.
     */
    public boolean onPerform(int action, int level, Bundle args) {
        return false;
    }

    /**
     * Undoes the swap in onScreenSaved: the list returns, the progress view hides, and the list is
     * refreshed from current settings.
     */
    @Override
    public void showList() {
        ((SettingMultiScreenActivity) this.target).findViewById(R.id.list_timer).setVisibility(View.VISIBLE);
        ((SettingMultiScreenActivity) this.target).findViewById(R.id.lvt_settings_multiscreen_progress).setVisibility(View.GONE);
        ((SettingMultiScreenActivity) this.target).refreshList();
    }

    /**
     * Releases the provider client acquired in the Context constructor; the null check covers an
     * acquire that returned null.
     */
    @Override
    public void close() {
        // Casting null does not throw, so an instance whose client was null gets through here
        // without error.
        if (((ContentProviderClient) target) != null) {
            ((ContentProviderClient) target).release();
        }
    }

    /**
     * Queries the provider with the selection "query = ?", so args must hold exactly one value for
     * the placeholder.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String[] args) {
        if (((ContentProviderClient) target) == null) {
            return null;
        }
        try {
            // The trailing nulls are the sort order and cancellation signal; a dead provider
            // process surfaces as RemoteException.
            return ((ContentProviderClient) target).query(uri, projection, "query = ?", args, null, null);
        } catch (RemoteException e) {
            // Errors are logged and reported as null, the same value as a missing client, so
            // callers handle both with one null check.
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    /**
     * getClip2, getSource2 and getFlags2 forward to the wrapped ContentInfo, a class added in
     * Android 12, so they need an instance from the ContentInfo constructor.
     */
    @Override
    public ClipData getClip2() {
        return ((ContentInfo) target).getClip();
    }

    @Override
    public int getSource2() {
        return ((ContentInfo) target).getSource();
    }

    @Override
    public int getFlags2() {
        return ((ContentInfo) target).getFlags();
    }

    /**
     * Only types 24 and 26 describe their target; every other type uses Object's default text.
     */
    @Override
    public String toString() {
        switch (type) {
            case 24:
                return "ContentInfoCompat{" + ((ContentInfo) target) + "}";
            // Type 26 expects a Glide SupportRequestManagerFragment target, set through the
            // general constructor.
            case 26:
                return super.toString() + "{fragment=" + ((SupportRequestManagerFragment) target) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Combines two reads as high byte then low byte; e.g. bytes 0x12 and 0x34 give 0x1234, which
     * is 4660.
     */
    @Override
    public int readUnsignedShort() throws IOException {
        // Each readShort returns 0 to 255, so shifting the first by 8 and OR-ing in the second
        // gives a value from 0 to 65535 in the int result.
        return (this.readShort() << 8) | this.readShort();
    }

    /**
     * Reads a single byte from the wrapped stream and returns it as a short.
     */
    @Override
    public short readShort() throws IOException {
        // read() returns a byte as 0 to 255, or -1 at end of stream.
        int i = ((InputStream) target).read();
        if (i == -1) {
            throw new EndOfFileException();
        }
        // The value is already 0 to 255, so the cast to short keeps it unchanged and non-negative.
        return (short) i;
    }

    /**
     * Returns the wrapped platform object itself, so changes made through it are seen by this
     * wrapper as well.
     */
    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) target;
    }

    /**
     * Picks the branch in methods that serve several screens and the kind of target built by the
     * int constructor; fixed once set.
     */
    public final int type;
    /**
     * The object each method casts and acts on: an activity, manager, stream, factory, provider
     * client or ContentInfo, depending on how the instance was built.
     */
    public final Object target;

    /**
     * Builds its own target from the type: 21 gives a ValueHolder, 29 a provider object picked by
     * API level, and any other value an XmlPullParserFactory for parse.
     */
    public ActivityCallback(int type) {
        this.type = type;
        switch (type) {
            case 21:
                target = new ValueHolder(23);
                break;
            case 29:
                // Android 8.0 (API 26) and later get the ProviderApi26 object, older versions the
                // legacy one; both receive this instance.
                if (Build.VERSION.SDK_INT >= 26) {
                    target = new ProviderApi26(this);
                } else {
                    target = new ProviderLegacy(this);
                }
                break;
            default:
                try {
                    // Factory creation failure is turned into an unchecked exception, so this
                    // constructor throws instead of leaving target unset.
                    target = XmlPullParserFactory.newInstance();
                } catch (XmlPullParserException e) {
                    throw new RuntimeException("Couldn't create XmlPullParserFactory instance", e);
                }
        }
    }

    /**
     * Wraps a provider client for the given authority under type 19; close and query both go
     * through this client.
     */
    public ActivityCallback(Context context, Uri authority){
        type = 19;
        // An unstable client does not tie this process's life to the provider's, and acquire
        // returns null when no provider matches the authority.
        target = context.getContentResolver().acquireUnstableContentProviderClient(authority);
    }

    /**
     * Wraps a platform ContentInfo under type 24, the type toString uses to print it.
     */
    public ActivityCallback(ContentInfo wrapped){
        type = 24;
        target = wrapped;
    }

    /**
     * Stores the given status and recomputes the manager's state under its lock, the same steps
     * onConnected takes with SUCCESS.
     */
    @Override
    public void setResult(ConnectionStatus result) {
        ConnectionManager impl = (ConnectionManager) target;
        ReentrantLock l = impl.lock;
        l.lock();
        try {
            impl.result = result;
            ConnectionManager.updateResult(impl);
        } finally {
            l.unlock();
        }
    }
}
