package mellelor.universal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.task2.ApiClient;
import callback.ActionCallback;
import mellelor.universal.activity.CategoriesActivity;
import mellelor.universal.activity.catchup.CatchUpActivity;
import mellelor.universal.activity.catchup.CatchUpEpgActivity;
import mellelor.universal.activity.catchup.CatchUpLiveActivity;
import mellelor.universal.activity.epg.EPGOneActivity;
import mellelor.universal.activity.player.PlayerSingleURLActivity;
import model.SeriesInfoModel;
import utils.AppUtils;

/** The guide and catch-up screens over the cached live lists and the panel's EPG. */
@RunWith(RobolectricTestRunner.class)
public class PlayGuideTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /** Signs in and caches the panel's live categories and streams, as the home screens' live sync does. */
    static Context signedInWithLive(StubServerRule stub) throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        stub.signIn(ctx, "stream");
        // The cached lists are fetched with the same account the sign-in stores, demo / demo123.
        new ActionCallback(ctx, 24).editor
                .putString("json_live_cat", AppUtils.fetch(stub.base, ApiClient.buildActionForm("get_live_categories", "demo", "demo123")))
                .putString("json_live", AppUtils.fetch(stub.base, ApiClient.buildActionForm("get_live_streams", "demo", "demo123"))).commit();
        return ctx;
    }

    /** Lays out the list and clicks the row's clickable view. */
    static void tap(RecyclerView list, int position) {
        // The holder only exists after measure and layout; if no clickable view is found,
        // performClick throws a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1920, 1080);
        clickable(list.findViewHolderForAdapterPosition(position).itemView).performClick();
    }

    static View clickable(View v) {
        // Depth-first: the view itself first, then each child in order; the first view with a
        // click listener wins, and null means none has one.
        if (v.hasOnClickListeners()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = clickable(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void epgShowsChannelsAndTheirListings() throws Exception {
        Context ctx = signedInWithLive(stub);
        // The Categorias screen opens the guide of the tapped category.
        CategoriesActivity cats = Robolectric.buildActivity(CategoriesActivity.class, new Intent(ctx, CategoriesActivity.class)).setup().get();
        ListView rows = cats.findViewById(R.id.categories_list);
        assertTrue(StubServerRule.waitUntil(() -> rows.getAdapter() != null));
        // Row 0 is the first category, which the guide receives as cat_id "1".
        rows.performItemClick(null, 0, 0);
        Intent next = shadowOf(cats).getNextStartedActivity();
        assertEquals(EPGOneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("cat_id"));
        EPGOneActivity a = Robolectric.buildActivity(EPGOneActivity.class, next).setup().get();
        // EPG autoplay is off by default: a channel's guide opens when the channel is picked.
        assertTrue(StubServerRule.waitUntil(() -> a.adapter != null));
        tap(a.logoList, 0);
        // Two sections for the first channel's guide; picking the second channel brings the count
        // to four.
        assertTrue(StubServerRule.waitUntil(() -> a.sections.size() == 2));
        assertEquals("Canal Notícias \nNotícias 24h \n", BrowseSupport.shown(a.logoList));
        assertTrue(BrowseSupport.shown(a.listingsList).contains("Jornal da Manhã"));
        // A channel without a guide gets the placeholder row.
        tap(a.logoList, 1);
        assertTrue(StubServerRule.waitUntil(() -> a.sections.size() == 4));
        assertTrue(BrowseSupport.shown(a.listingsList).endsWith("Notícias 24h \nNo Data Found \n"));
    }

    @Test
    public void catchUpPlaysArchivedProgramme() throws Exception {
        Context ctx = signedInWithLive(stub);
        CatchUpActivity cats = Robolectric.buildActivity(CatchUpActivity.class, new Intent(ctx, CatchUpActivity.class)).setup().get();
        assertTrue(StubServerRule.waitUntil(() -> cats.recyclerView.getAdapter() != null));
        assertEquals("Notícias \n", BrowseSupport.shown(cats.recyclerView));
        tap(cats.recyclerView, 0);
        Intent next = shadowOf(cats).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("cat_id"));

        CatchUpLiveActivity live = Robolectric.buildActivity(CatchUpLiveActivity.class, next).setup().get();
        assertTrue(StubServerRule.waitUntil(() -> live.recyclerView.getAdapter() != null));
        assertEquals("Canal Notícias \n", BrowseSupport.shown(live.recyclerView));
        tap(live.recyclerView, 0);
        next = shadowOf(live).getNextStartedActivity();
        assertEquals("101", next.getStringExtra("stream_id"));

        CatchUpEpgActivity epg = Robolectric.buildActivity(CatchUpEpgActivity.class, next).setup().get();
        assertTrue(StubServerRule.waitUntil(() -> !epg.programs.isEmpty() && epg.programList.getAdapter() != null));
        tap(epg.programList, 0);
        next = shadowOf(epg).getNextStartedActivity();
        // Only the prefix is checked, because the start follows the programme's time.
        assertTrue(next.getStringExtra("channel_url").startsWith(stub.base + "streaming/timeshift.php?username=demo&password=demo123&stream=101&start="));

        Robolectric.buildActivity(PlayerSingleURLActivity.class, next).setup();
        assertTrue(StubServerRule.waitUntil(() -> PlayPlayerTest.ready(PlayerSingleURLActivity.player)));
    }

    @Test
    public void catchUpProgrammeOverMidnightKeepsItsLength() throws Exception {
        Context ctx = signedInWithLive(stub);
        Intent intent = new Intent(ctx, CatchUpEpgActivity.class).putExtra("stream_id", "101").putExtra("stream_name", "Canal Notícias");
        CatchUpEpgActivity epg = Robolectric.buildActivity(CatchUpEpgActivity.class, intent).setup().get();
        assertTrue(StubServerRule.waitUntil(() -> epg.programList.getAdapter() != null));
        // The programme runs from 1704508200 to 1704511800: 3600 s, so 60 minutes even though its
        // date changes at midnight.
        epg.programs.set(0, new SeriesInfoModel("2024-01-05 23:30:00", "2024-01-06 00:30:00", "RGViYXRl", "1704508200", "1704511800", 1));
        tap(epg.programList, 0);
        // Start 23:30 on the 5th plus 60 minutes ends at 00:30 on the 6th; a length worked from
        // the clock times alone would come out wrong.
        assertTrue(shadowOf(epg).getNextStartedActivity().getStringExtra("channel_url").endsWith("&stream=101&start=2024-01-05:23:30:00&duration=60"));
    }
}
