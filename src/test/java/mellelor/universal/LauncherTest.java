package mellelor.universal;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.media3.exoplayer.ExoPlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import mellelor.universal.activity.LauncherActivity;

/** The licence check: the launcher goes no further than its message when the licence server refuses. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void refusedLicenceStopsAtMessage() throws Exception {
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        LauncherActivity launcher = controller.get();
        // The wait's result is not used; the next line fails if no dialog appeared.
        StubServerRule.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(ShadowDialog.getLatestDialog());
        // Five seconds of main-looper time let any delayed navigation run, so an absent started
        // activity is meaningful.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    /** A signed-in user's launcher prepares the intro video and lets it go when it closes. */
    @Test
    public void introPlayerIsReleasedWithTheLauncher() throws Exception {
        stub.signIn(RuntimeEnvironment.getApplication(), "one_ui");
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        ExoPlayer intro = controller.get().player;
        // The full teardown is what reaches the player's release.
        controller.pause().stop().destroy();
        assertTrue(intro.isReleased());
    }
}
