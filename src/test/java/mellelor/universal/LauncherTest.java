package mellelor.universal;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        StubServerRule.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
