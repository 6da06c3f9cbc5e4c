package mellelor.universal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import mellelor.universal.activity.DialogActivity;
import mellelor.universal.activity.SelectPlayerActivity;
import mellelor.universal.activity.ui.SingleStreamActivity;
import settings.AccountSettings;

/** The notice screen: maintenance and upgrade show their notice; any other "from" routes by login type. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    /**
     * setup() runs the screen up to onResume, where it shows its notice or routes on at once.
     */
    private static DialogActivity open(String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class).putExtra("from", from);
        return Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
    }

    /** Maintenance shows its notice, and its OK closes the app's way in. */
    @Test
    public void maintenanceNoticeCloses() {
        DialogActivity screen = open("maintenance");
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals(screen.getString(R.string.notice_maintenance_title),
                ((TextView) notice.findViewById(R.id.notice_title)).getText().toString());
        // The OK must finish the screen without starting another one.
        notice.findViewById(R.id.notice_positive).performClick();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** Upgrade shows its notice; "later" goes on by the stored login (none: the player selection). */
    @Test
    public void upgradeLaterGoesOn() {
        DialogActivity screen = open("upgrade");
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.notice_upgrade_title),
                ((TextView) notice.findViewById(R.id.notice_title)).getText().toString());
        notice.findViewById(R.id.notice_negative).performClick();
        // The route on is delayed, so main-looper time is moved on before checking for the started
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectPlayerActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Any other "from" routes by login type: a single-stream login goes to its screen. */
    @Test
    public void otherFromRoutesByLoginType() {
        // The stored login type is set before the screen opens, since the routing reads it.
        new AccountSettings(RuntimeEnvironment.getApplication()).setLoginType("single_stream");
        // An empty "from" matches neither notice, so it takes the routing path.
        DialogActivity screen = open("");
        // No dialog may be shown on this path.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SingleStreamActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
