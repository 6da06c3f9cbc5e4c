package mellelor.universal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.Player;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import config.AppConstants;
import database.Database;
import mellelor.universal.activity.player.PlayerLiveActivity;
import mellelor.universal.activity.player.PlayerMovieActivity;
import model.LiveStream;
import player.ui.PlayerCountDownTimer;

/** The players load the panel's streams; with no MPEG audio decoder here, STATE_READY means the source loaded. */
@RunWith(RobolectricTestRunner.class)
public class PlayPlayerTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /** Moves the clock on (the playback thread's delayed work waits for it); whether the player is ready. */
    static boolean ready(Player player) {
        // Each poll moves the clock 100 ms, so waitUntil keeps the playback thread's delayed work
        // going.
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        return player != null && player.getPlaybackState() == Player.STATE_READY;
    }

    static String uri(Player player) {
        // Throws a NullPointerException if the player has no current media item.
        return player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    static LiveStream channel(String id, String name) {
        LiveStream c = new LiveStream();
        c.streamId = id;
        c.name = name;
        c.icon = "";
        return c;
    }

    /** As the channel grids open it: the shared list and index, then the player without extras. */
    static ActivityController<PlayerLiveActivity> openLive(StubServerRule stub) {
        Context ctx = RuntimeEnvironment.getApplication();
        stub.signIn(ctx, "stream");
        // The channel list and index are static, so both are reset before the screen reads them.
        AppConstants.liveChannels.clear();
        AppConstants.liveChannels.add(channel("101", "Canal Notícias"));
        AppConstants.liveChannels.add(channel("102", "Canal Esportes"));
        AppConstants.currentChannelIndex = 0;
        // The screen gets no extras; it takes its channel from the shared list and index.
        return Robolectric.buildActivity(PlayerLiveActivity.class, new Intent(ctx, PlayerLiveActivity.class)).setup();
    }

    @Test
    public void livePlayerPlaysChannelAndSwitchesRound() throws Exception {
        PlayerLiveActivity a = openLive(stub).get();
        assertTrue(StubServerRule.waitUntil(() -> ready(PlayerLiveActivity.player)));
        assertEquals(stub.base + "live/demo/demo123/101.m3u8", uri(PlayerLiveActivity.player));
        // The bar shows the channel's current programme from get_short_epg.
        assertTrue(StubServerRule.waitUntil(() -> a.epgBarLayout.getVisibility() == View.VISIBLE));
        assertFalse(a.epgTitle.getText().toString().isEmpty());
        assertTrue(a.database.isFavourite("recent_live", "101"));

        // Down from the first channel wraps to the last, up from the last back to the first.
        a.findViewById(R.id.channelDownButton).performClick();
        assertEquals("Canal Esportes", ((TextView) a.findViewById(R.id.channelNameTextView)).getText().toString());
        assertTrue(StubServerRule.waitUntil(() -> ready(PlayerLiveActivity.player)));
        assertEquals(stub.base + "live/demo/demo123/102.m3u8", uri(PlayerLiveActivity.player));
        a.findViewById(R.id.channelUpButton).performClick();
        assertEquals(0, AppConstants.currentChannelIndex);
        // The screen's countdown ticks on this screen.
        new PlayerCountDownTimer(a, 5000L, PlayerCountDownTimer.TYPE_LIVE).onTick(4000L);
        assertEquals(4000L, a.remainingMillis);
    }

    /** A live screen opened over an older one keeps playing while the older one stops and closes. */
    @Test
    public void newerLiveScreenKeepsPlayingWhenTheOlderCloses() throws Exception {
        ActivityController<PlayerLiveActivity> older = openLive(stub);
        // The older screen is paused first, as when a new screen opens on top of it.
        older.pause();
        // The second call signs in again and resets the shared list and index; the player is
        // static, shared by both screens.
        openLive(stub);
        // Stopping and destroying the older screen must not stop the newer screen's playback.
        older.stop().destroy();
        assertTrue(StubServerRule.waitUntil(() -> ready(PlayerLiveActivity.player)));
        assertTrue(PlayerLiveActivity.player.getPlayWhenReady());
    }

    @Test
    public void liveChannelListPicksChannel() throws Exception {
        PlayerLiveActivity a = openLive(stub).get();
        // A tap on the screen opens the channel list dialog.
        a.findViewById(R.id.screen).performClick();
        PlayGuideTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list_recycler), 1);
        assertEquals("Canal Esportes", ((TextView) a.findViewById(R.id.channelNameTextView)).getText().toString());
        assertEquals(stub.base + "live/demo/demo123/102.m3u8", uri(PlayerLiveActivity.player));
    }

    /** The extras MovieDetailsClickListener passes for a movie of the panel. */
    static Intent movie(Context ctx, String id) {
        return new Intent(ctx, PlayerMovieActivity.class).putExtra("stream_id", id).putExtra("movie_name", "Perseguição Final")
                .putExtra("container", "ts").putExtra("stream_rating", "7.5").putExtra("stream_icon", "");
    }

    @Test
    public void moviePlayerResumesAndDropsPositionNearEnd() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        stub.signIn(ctx, "stream");
        // The saved position is inserted before the player opens so that it resumes from 1000 ms.
        ContentValues seek = new ContentValues();
        seek.put("stream_id", "201");
        seek.put("stream_name", "Perseguição Final");
        seek.put("seek_position", 1000L);
        Database database = new Database(ctx);
        database.db.insert("movie_seek", null, seek);

        ActivityController<PlayerMovieActivity> c = Robolectric.buildActivity(PlayerMovieActivity.class, movie(ctx, "201")).setup();
        Player player = PlayerMovieActivity.player;
        assertEquals(stub.base + "movie/demo/demo123/201.ts", uri(player));
        // Checked right after setup, before the source has loaded, so the resume position is
        // applied at once.
        assertTrue(player.getCurrentPosition() >= 1000);
        assertTrue(StubServerRule.waitUntil(() -> ready(player)));
        // The stand-in's movie lasts 3 s, so leaving it is within its last 5 s: the position is dropped.
        c.pause();
        assertFalse(database.hasSeek("movie_seek", "201", "Perseguição Final"));
    }

    @Test
    public void movieTheServerLacksShowsPlayerError() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        stub.signIn(ctx, "stream");
        Robolectric.buildActivity(PlayerMovieActivity.class, movie(ctx, "999")).setup();
        // Waiting on either outcome makes a wrong outcome fail on the assertion below, not by
        // timing out.
        assertTrue(StubServerRule.waitUntil(() -> ready(PlayerMovieActivity.player) || ShadowToast.getTextOfLatestToast() != null));
        // The toast carries the player error's code name after the text.
        assertEquals(ctx.getString(R.string.player_error) + " (ERROR_CODE_IO_BAD_HTTP_STATUS)", ShadowToast.getTextOfLatestToast());
    }
}
