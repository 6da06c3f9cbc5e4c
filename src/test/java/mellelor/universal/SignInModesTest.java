package mellelor.universal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.ui.adapters.PlayerOptionHolder;
import app.ui.adapters.PlaylistHolder;
import app.ui.adapters.RelativeItemHolder;
import database.Database;
import mellelor.universal.activity.SelectPlayerActivity;
import mellelor.universal.activity.SignInActivity;
import mellelor.universal.activity.SignInDeviceActivity;
import mellelor.universal.activity.UsersListActivity;
import mellelor.universal.activity.ui.GlossyActivity;
import model.PlaylistModel;
import settings.AccountSettings;

/** Signing in: the choice screen, an account, the device id's accounts, the saved accounts. */
@RunWith(RobolectricTestRunner.class)
public class SignInModesTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1920, 1080);
        return list;
    }

    static Intent started(Activity activity) throws Exception {
        StubServerRule.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void menuOpensAccountSignIn() throws Exception {
        SelectPlayerActivity select = Robolectric.buildActivity(SelectPlayerActivity.class).setup().get();
        RecyclerView menu = laidOut(select, 2131428234);
        String label = select.getString(2131951964);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            PlayerOptionHolder row = (PlayerOptionHolder) menu.findViewHolderForAdapterPosition(i);
            if (row.titleView.getText().toString().equals(label)) {
                row.container.performClick();
            }
        }
        Intent next = started(select);
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("xtream", next.getStringExtra("from"));
    }

    /** Fills the form as the code reads it: list name, user, password, server. */
    SignInActivity submit(String password) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class).putExtra("from", "xtream");
        SignInActivity form = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.username)).setText("Minha lista");
        ((EditText) form.findViewById(R.id.password)).setText("demo");
        ((EditText) form.findViewById(R.id.api_url)).setText(password);
        ((EditText) form.findViewById(R.id.api_ip)).setText(stub.base);
        form.findViewById(R.id.submit_button).performClick();
        return form;
    }

    @Test
    public void accountSignInStoresAccountAndOpensHome() throws Exception {
        SignInActivity form = submit("demo123");
        assertEquals(GlossyActivity.class.getName(), started(form).getComponent().getClassName());
        AccountSettings settings = new AccountSettings(form);
        assertTrue(settings.isLoggedIn());
        assertEquals("one_ui", settings.getLoginType());
        assertEquals("demo", settings.getUsername());
        assertEquals("demo123", settings.getPassword());
        assertEquals(1, new Database(form).db.query("tbl_users", null, "type='xui' AND username='demo'",
                null, null, null, null).getCount());
    }

    @Test
    public void wrongPasswordIsRefusedAndNothingSaved() throws Exception {
        SignInActivity form = submit("errada");
        StubServerRule.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(form.getString(R.string.message_sign_in), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(form).getNextStartedActivity());
        assertFalse(new AccountSettings(form).isLoggedIn());
        assertEquals(0, new Database(form).db.query("tbl_users", null, null, null, null, null, null).getCount());
    }

    @Test
    public void deviceAccountsListAndTapSignsIn() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        SignInDeviceActivity device = Robolectric.buildActivity(SignInDeviceActivity.class).setup().get();
        StubServerRule.waitUntil(() -> device.list.getAdapter() != null);
        RecyclerView list = laidOut(device, R.id.grid_list);
        assertEquals(2, list.getAdapter().getItemCount());
        RelativeItemHolder first = (RelativeItemHolder) list.findViewHolderForAdapterPosition(0);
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
        PlaylistHolder row = (PlaylistHolder) laidOut(users, R.id.recycler_view).findViewHolderForAdapterPosition(0);
        assertEquals("Minha lista", row.title.getText().toString());
        row.root.performClick();
        assertEquals(GlossyActivity.class.getName(), started(users).getComponent().getClassName());
        assertEquals("one_ui", new AccountSettings(users).getLoginType());
        assertTrue(new AccountSettings(users).isLoggedIn());
    }
}
