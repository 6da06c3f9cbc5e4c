package mellelor.universal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;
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
import app.ui.adapters.SelectableItemHolder;
import database.Database;
import mellelor.universal.activity.SelectPlayerActivity;
import mellelor.universal.activity.SignInActivity;
import mellelor.universal.activity.ui.GlossyActivity;
import settings.AccountSettings;

/** Signing in: the choice screen and the account form. */
@RunWith(RobolectricTestRunner.class)
public class SignInModesTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // A spec of 0 is UNSPECIFIED. The 1920x1080 layout then creates view holders for the rows
        // that fit.
        list.measure(0, 0);
        list.layout(0, 0, 1920, 1080);
        return list;
    }

    static Intent started(Activity activity) throws Exception {
        // The wait's result is ignored. If nothing starts, null is returned and the caller's
        // getComponent throws.
        StubServerRule.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void menuOpensAccountSignIn() throws Exception {
        SelectPlayerActivity select = Robolectric.buildActivity(SelectPlayerActivity.class).setup().get();
        RecyclerView menu = laidOut(select, 2131428234);
        String label = select.getString(2131951964);
        // There is no break, so every row whose title matches the label is clicked.
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            PlayerOptionHolder row = (PlayerOptionHolder) menu.findViewHolderForAdapterPosition(i);
            if (row.titleView.getText().toString().equals(label)) {
                row.container.performClick();
            }
        }
        Intent next = started(select);
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        // The menu passes "xtream" as the origin, which the form checks.
        assertEquals("xtream", next.getStringExtra("from"));
    }

    static SignInActivity form() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class).putExtra("from", "xtream");
        return Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
    }

    /** Fills the form as the code reads it: list name, user (password field), password (api_url). */
    static SignInActivity submit(SignInActivity form, String user, String password) {
        ((EditText) form.findViewById(R.id.username)).setText("Minha lista");
        ((EditText) form.findViewById(R.id.password)).setText(user);
        ((EditText) form.findViewById(R.id.api_url)).setText(password);
        form.findViewById(R.id.submit_button).performClick();
        return form;
    }

    SignInActivity submit(String user, String password) {
        SignInActivity form = form();
        ((EditText) form.findViewById(R.id.api_ip)).setText(stub.base);
        return submit(form, user, password);
    }

    static int savedAccounts(Context context, String where) {
        // A where of null counts every row in tbl_users.
        return new Database(context).db.query("tbl_users", null, where, null, null, null, null).getCount();
    }

    @Test
    public void accountSignInStoresAccountAndOpensHome() throws Exception {
        SignInActivity form = submit("demo", "demo123");
        assertEquals(GlossyActivity.class.getName(), started(form).getComponent().getClassName());
        AccountSettings settings = new AccountSettings(form);
        assertTrue(settings.isLoggedIn());
        // The form comes from "xtream", yet the stored login type is one_ui and the saved row's
        // type is 'xui'.
        assertEquals("one_ui", settings.getLoginType());
        assertEquals("demo", settings.getUsername());
        assertEquals("demo123", settings.getPassword());
        assertEquals(1, savedAccounts(form, "type='xui' AND username='demo' AND name='Minha lista'"));
    }

    /** A wrong password, and an account the panel knows but whose status is not Active. */
    @Test
    public void refusedAccountsGiveTheFormBackAndSaveNothing() throws Exception {
        for (String[] account : new String[][]{{"demo", "errada"}, {"teste", "teste"}}) {
            // Reset each time round, so the previous account's toast cannot satisfy the wait.
            ShadowToast.reset();
            SignInActivity form = submit(account[0], account[1]);
            StubServerRule.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(form.getString(R.string.message_sign_in), ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, form.findViewById(R.id.form_layout).getVisibility());
            // null means no screen was started.
            assertNull(shadowOf(form).getNextStartedActivity());
        }
        assertFalse(new AccountSettings(RuntimeEnvironment.getApplication()).isLoggedIn());
        assertEquals(0, savedAccounts(RuntimeEnvironment.getApplication(), null));
    }

    /** Choosing a saved server hides the address row and signs in to that server. */
    @Test
    public void savedServerTakesThePlaceOfTheAddress() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the flag is set before the form reads it while being
        // built.
        app.getSharedPreferences("streambox_sph", 0).edit().putBoolean("is_xui_dns", true).commit();
        ContentValues dns = new ContentValues();
        dns.put("dns_title", "Servidor");
        dns.put("dns_base", stub.base);
        new Database(app).db.insert("tbl_dns_xui", null, dns);
        SignInActivity form = form();
        ((SelectableItemHolder) laidOut(form, R.id.dns_list).findViewHolderForAdapterPosition(1)).container.performClick();
        assertEquals(View.GONE, form.findViewById(R.id.url_form_layout).getVisibility());
        // The address field is left empty; the chosen server supplies it.
        submit(form, "demo", "demo123");
        assertEquals(GlossyActivity.class.getName(), started(form).getComponent().getClassName());
        // The saved account's url is the chosen server's base, trailing slash included.
        assertEquals(1, savedAccounts(app, "url='" + stub.base + "'"));
    }
}
