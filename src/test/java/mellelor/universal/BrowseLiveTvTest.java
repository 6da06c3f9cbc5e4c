package mellelor.universal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import mellelor.universal.activity.LiveTvActivity;
import mellelor.universal.activity.player.PlayerLiveActivity;
import settings.AccountSettings;

/** Live TV: the cached categories and a channel grid per category; a restricted one asks for the PIN. */
@RunWith(RobolectricTestRunner.class)
public class BrowseLiveTvTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Signs in on the application context the activity's settings are read from.
     */
    private LiveTvActivity open() {
        Context context = RuntimeEnvironment.getApplication();
        stub.signIn(context, "one_ui");
        return Robolectric.buildActivity(LiveTvActivity.class, new Intent(context, LiveTvActivity.class)).setup().get();
    }

    @Test
    public void showsCategoriesAndChannelsAndPlaysOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The screen reads these cache keys, so they are filled before it is built.
        BrowseSupport.cache(context, stub, "get_live_categories", "json_live_cat");
        BrowseSupport.cache(context, stub, "get_live_streams", "json_live");
        LiveTvActivity live = open();
        RecyclerView grid = live.findViewById(R.id.rv_item);
        RecyclerView categories = live.findViewById(R.id.rv_category);
        // The first category is shown by default and holds two channels.
        assertTrue(StubServerRule.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2));
        String shown = BrowseSupport.shown(categories);
        assertTrue(shown, shown.contains("Notícias") && shown.contains("Esportes"));
        shown = BrowseSupport.shown(grid);
        assertTrue(shown, shown.contains("Canal Notícias") && shown.contains("Notícias 24h"));

        // The fifth category row is the one whose grid holds only "Canal Esportes". Adding or
        // reordering categories before it moves that row.
        categories.getChildAt(4).performClick();
        assertTrue(StubServerRule.waitUntil(() -> grid.getAdapter().getItemCount() == 1));
        shown = BrowseSupport.shown(grid);
        assertTrue(shown, shown.contains("Canal Esportes") && !shown.contains("Canal Notícias"));

        grid.getChildAt(0).performClick();
        assertEquals(PlayerLiveActivity.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // 52 channels, all in category "1": the first page shows 50 and the next page adds the
        // remaining 2.
        StringBuilder channels = new StringBuilder("[");
        for (int i = 1; i <= 52; i++) {
            channels.append(i > 1 ? "," : "").append("{\"stream_id\":").append(i).append(",\"name\":\"Canal ").append(i).append("\",\"category_id\":\"1\"}");
        }
        Context context = RuntimeEnvironment.getApplication();
        BrowseSupport.cache(context, stub, "get_live_categories", "json_live_cat");
        // Written directly because the stub's list is too short to need a second page.
        context.getSharedPreferences("myfamily_json", Context.MODE_PRIVATE).edit().putString("json_live", channels + "]").commit();
        LiveTvActivity live = open();
        RecyclerView grid = live.findViewById(R.id.rv_item);
        assertTrue(StubServerRule.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 50));
        // Laying out the last row of the first page is what triggers loading the next page.
        grid.scrollToPosition(49);
        BrowseSupport.shown(grid);
        assertTrue(StubServerRule.waitUntil(() -> grid.getAdapter().getItemCount() == 52));
        // Scroll so that row 52 is among the laid-out children.
        grid.scrollToPosition(51);
        assertTrue(BrowseSupport.shown(grid).contains("Canal 52"));
    }

    @Test
    public void restrictedCategoryOpensOnlyWithThePin() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A single category with a single channel, so the PIN dialog is the only way to reach
        // "Canal Noite".
        context.getSharedPreferences("myfamily_json", Context.MODE_PRIVATE).edit()
                .putString("json_live_cat", "[{\"category_id\":\"9\",\"category_name\":\"Adultos\"}]")
                .putString("json_live", "[{\"stream_id\":109,\"name\":\"Canal Noite\",\"category_id\":\"9\"}]").commit();
        AccountSettings settings = new AccountSettings(context);
        // Stored through appPrefs.encode, in the same form as the saved PIN the dialog checks
        // against.
        settings.editor.putString("adult_password", settings.appPrefs.encode("4321")).commit();
        LiveTvActivity live = open();
        // Fully qualified because settings.AccountSettings is the imported name.
        assertTrue(StubServerRule.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof dialogs.AccountSettings));
        Dialog pin = ShadowDialog.getLatestDialog();
        EditText input = pin.findViewById(R.id.lists_pin_input);

        input.setText("1111");
        pin.findViewById(R.id.lists_pin_ok).performClick();
        // A wrong PIN keeps the dialog open and loads no channels.
        assertTrue(pin.isShowing());
        assertTrue(live.items.isEmpty());

        input.setText("4321");
        pin.findViewById(R.id.lists_pin_ok).performClick();
        assertFalse(pin.isShowing());
        RecyclerView grid = live.findViewById(R.id.rv_item);
        assertTrue(StubServerRule.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1));
        assertTrue(BrowseSupport.shown(grid).contains("Canal Noite"));
    }
}
