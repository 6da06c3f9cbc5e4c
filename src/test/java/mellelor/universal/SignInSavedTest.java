package mellelor.universal;

import static mellelor.universal.SignInModesTest.laidOut;
import static mellelor.universal.SignInModesTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.listeners.DataLoadTask;
import app.listeners.SignInHolder;
import app.ui.adapters.PlaylistHolder;
import app.ui.adapters.RelativeItemHolder;
import database.Database;
import mellelor.universal.activity.SignInDeviceActivity;
import mellelor.universal.activity.UsersListActivity;
import mellelor.universal.activity.ui.GlossyActivity;
import model.PlaylistModel;
import settings.AccountSettings;

/** Signing in with an account kept elsewhere: registered to the device id, or saved on the device. */
@RunWith(RobolectricTestRunner.class)
public class SignInSavedTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void deviceAccountsListAndTapSignsIn() throws Exception {
        // Set before the activity is built, because it requests the accounts registered to this
        // id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        SignInDeviceActivity device = Robolectric.buildActivity(SignInDeviceActivity.class).setup().get();
        StubServerRule.waitUntil(() -> device.list.getAdapter() != null);
        RecyclerView list = laidOut(device, R.id.grid_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Loading the list again replaces its rows instead of repeating them.
        RecyclerView.Adapter<?> loaded = list.getAdapter();
        // Repeats the same device-account request, to check what a second load does to the list.
        new DataLoadTask(new SignInHolder(4, device), device.dataLoader.buildReportRequest("get_device_user", "", "", "", device.deviceId)).execute();
        StubServerRule.waitUntil(() -> list.getAdapter() != loaded);
        // Still 2 after the second load. A list that appended would show 4.
        assertEquals(2, laidOut(device, R.id.grid_list).getAdapter().getItemCount());
        RelativeItemHolder first = (RelativeItemHolder) list.findViewHolderForAdapterPosition(0);
        // The row title ends with the username.
        assertTrue(first.titleView.getText().toString().endsWith(" demo"));
        first.container.performClick();
        assertEquals(GlossyActivity.class.getName(), started(device).getComponent().getClassName());
        assertEquals("demo", new AccountSettings(device).getUsername());
        assertTrue(new AccountSettings(device).isLoggedIn());
    }

    @Test
    public void savedAccountListedAndTapSignsIn() throws Exception {
        new Database(RuntimeEnvironment.getApplication()).insertPlaylist(
                new PlaylistModel("", "Minha lista", "demo", "demo123", stub.base, "xui"));
        UsersListActivity users = Robolectric.buildActivity(UsersListActivity.class).setup().get();
        StubServerRule.waitUntil(() -> users.recyclerView.getAdapter() != null);
        // The table held only this playlist, so it is at position 0.
        PlaylistHolder row = (PlaylistHolder) laidOut(users, R.id.recycler_view).findViewHolderForAdapterPosition(0);
        assertEquals("Minha lista", row.title.getText().toString());
        // A long press opens the row's menu and is consumed, so no tap follows it.
        assertTrue(row.root.performLongClick());
        // A tap while the list is changing, before the row has its position again, is ignored.
        users.recyclerView.getAdapter().notifyDataSetChanged();
        row.root.performClick();
        assertNull(shadowOf(users).getNextStartedActivity());
        // The holder is fetched again after layout, once it has its position.
        row = (PlaylistHolder) laidOut(users, R.id.recycler_view).findViewHolderForAdapterPosition(0);
        row.root.performClick();
        assertEquals(GlossyActivity.class.getName(), started(users).getComponent().getClassName());
        // A saved 'xui' playlist signs in with login type one_ui.
        assertEquals("one_ui", new AccountSettings(users).getLoginType());
        assertTrue(new AccountSettings(users).isLoggedIn());
    }
}
