package mellelor.universal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.media3.common.Player;
import org.robolectric.RuntimeEnvironment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.widget.TextView;

import config.AppConstants;
import mellelor.universal.activity.player.PlayerLiveActivity;
import model.LiveStream;

/** The live and movie players: they load the panel's streams from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PlayPlayerTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    static LiveStream channel(String id, String name) {
        LiveStream c = new LiveStream();
        c.streamId = id;
        c.name = name;
        c.icon = "";
        return c;
    }

    @Test
    public void livePlayerPlaysChannelAndSwitches() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        stub.signIn(ctx, "stream");
        // As the channel grids do: the shared list and index, then the player without extras.
        AppConstants.liveChannels.clear();
        AppConstants.liveChannels.add(channel("101", "Canal Notícias"));
        AppConstants.liveChannels.add(channel("102", "Canal Esportes"));
        AppConstants.currentChannelIndex = 0;
        PlayerLiveActivity a = Robolectric.buildActivity(PlayerLiveActivity.class, new Intent(ctx, PlayerLiveActivity.class)).setup().get();
        assertTrue(StubServerRule.waitUntil(() -> PlayerLiveActivity.player.getPlaybackState() == Player.STATE_READY));
        assertEquals(stub.base + "live/demo/demo123/101.m3u8", PlayerLiveActivity.player.getCurrentMediaItem().localConfiguration.uri.toString());

        a.findViewById(R.id.channelUpButton).performClick();
        assertEquals(1, AppConstants.currentChannelIndex);
        assertEquals("Canal Esportes", ((TextView) a.findViewById(R.id.channelNameTextView)).getText().toString());
        assertTrue(StubServerRule.waitUntil(() -> PlayerLiveActivity.player.getPlaybackState() == Player.STATE_READY));
        assertEquals(stub.base + "live/demo/demo123/102.m3u8", PlayerLiveActivity.player.getCurrentMediaItem().localConfiguration.uri.toString());
    }
}
