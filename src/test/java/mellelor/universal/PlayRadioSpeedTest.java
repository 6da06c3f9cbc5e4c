package mellelor.universal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import mellelor.universal.activity.NetworkSpeedActivity;
import mellelor.universal.activity.RadioActivity;

/** The radio's stations and the speed test, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PlayRadioSpeedTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void radioListsStationsAndPlaysOne() throws Exception {
        // The radio reads its stations from the cached live list that this sign-in stores.
        Context ctx = PlayGuideTest.signedInWithLive(stub);
        RadioActivity a = Robolectric.buildActivity(RadioActivity.class, new Intent(ctx, RadioActivity.class)).setup().get();
        assertTrue(StubServerRule.waitUntil(() -> a.stationList.getAdapter() != null));
        // Only the radio_streams entries of the live list are stations.
        assertEquals(1, a.stationList.getAdapter().getItemCount());
        PlayGuideTest.tap(a.stationList, 0);
        assertEquals("Rádio Central", a.stationName.getText().toString());
        // A station plays from the live path under the stored account, here stream 104.
        assertEquals(stub.base + "live/demo/demo123/104.m3u8", RadioActivity.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(StubServerRule.waitUntil(() -> PlayPlayerTest.ready(RadioActivity.player)));
        // The button only has to be enabled once the station is ready.
        assertTrue(a.playPauseButton.isEnabled());
        // Losing audio focus pauses the station; the button then offers to play.
        a.focusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        // The focus change posts its work to the main looper, which has to run before the button
        // text is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ctx.getString(R.string.radio_play), a.playPauseButton.getText().toString());
        a.playPauseButton.performClick();
        assertTrue(RadioActivity.player.getPlayWhenReady());
    }

    @Test
    public void speedTestShowsSpeed() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        NetworkSpeedActivity a = Robolectric.buildActivity(NetworkSpeedActivity.class, new Intent(ctx, NetworkSpeedActivity.class)).setup().get();
        a.findViewById(R.id.Button).performClick();
        // Half a second of main-looper time lets the test's delayed work start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The speed is shown with exactly two decimals.
        assertTrue(StubServerRule.waitUntil(() -> a.totalSpeedText.getText().toString().matches("Total Speed: \\d+\\.\\d\\d Mbps")));
        // Only a needle that has moved off -120 degrees passes.
        assertTrue(a.needleView.getRotation() > -120f);
    }
}
