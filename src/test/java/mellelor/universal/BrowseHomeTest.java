package mellelor.universal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import mellelor.universal.activity.LiveTvActivity;
import mellelor.universal.activity.MovieActivity;
import mellelor.universal.activity.SeriesActivity;
import mellelor.universal.activity.ui.BlackPantherActivity;
import mellelor.universal.activity.ui.ChristmasUIActivity;
import mellelor.universal.activity.ui.GlossyActivity;
import mellelor.universal.activity.ui.MovieUIActivity;
import mellelor.universal.activity.ui.OneUIActivity;
import settings.AccountSettings;
import utils.AppUtils;

/** The themed home screens: their tiles sync a section from the panel into the cache, then open it. */
@RunWith(RobolectricTestRunner.class)
public class BrowseHomeTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /** Signs in, lets the app open its home screen and builds it from that intent. */
    private <T extends Activity> T openHome(Class<T> home, int theme, String password) {
        // A plain activity starts the flow, so the home screen that openMenu picks is caught as an
        // intent instead of being launched.
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        stub.signIn(start, "one_ui");
        // Written after signIn so these values replace what sign-in stored. The theme number picks
        // the home screen and the password is what the sync sends, which is why the refused test
        // passes "wrong".
        new AccountSettings(start).editor.putInt("is_theme", theme).putString("password", password).commit();
        AppUtils.openMenu(start);
        Intent intent = shadowOf(start).getNextStartedActivity();
        // Fails here, before any clicks, if the theme number leads to a different home screen.
        assertEquals(home.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(home, intent).setup().get();
    }

    /**
     * Same preferences file BrowseSupport.cache writes. An absent key reads as "", which the
     * refused test relies on.
     */
    private static String cached(Context context, String key) {
        return context.getSharedPreferences("myfamily_json", Context.MODE_PRIVATE).getString(key, "");
    }

    @Test
    public void glossySyncsLiveAndSeriesThenOpensThem() throws Exception {
        GlossyActivity home = openHome(GlossyActivity.class, 0, "demo123");
        AccountSettings session = new AccountSettings(home);
        // With nothing synced yet, these first taps only start the syncs. The sections open on the
        // later taps, once both dates are stored.
        home.findViewById(R.id.tv_logo).performClick();
        home.findViewById(R.id.serie_logo).performClick();
        // The two syncs run at the same time, so wait until both dates are set, not just one.
        assertTrue(StubServerRule.waitUntil(() -> !session.getDate("date_tv").isEmpty()
                && !session.getDate("date_series").isEmpty()));
        assertTrue(cached(home, "json_live").contains("Canal Esportes"));
        assertTrue(cached(home, "json_series").contains("Vidas Cruzadas"));

        home.findViewById(R.id.tv_logo).performClick();
        assertEquals(LiveTvActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.serie_logo).performClick();
        assertEquals(SeriesActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void christmasSyncsMoviesCountsThemAndOpensThem() throws Exception {
        ChristmasUIActivity home = openHome(ChristmasUIActivity.class, 2, "demo123");
        home.findViewById(R.id.movies).performClick();
        AccountSettings session = new AccountSettings(home);
        // The count label is filled after the sync finishes, so the wait covers it as well as the
        // date.
        assertTrue(StubServerRule.waitUntil(() -> !session.getDate("date_movies").isEmpty()
                && "3".equals(((TextView) home.findViewById(R.id.movies_count)).getText().toString())));
        assertTrue(cached(home, "json_movie").contains("Resgate no Porto"));
        // A long press offers to load the movies again, not the live TV.
        home.findViewById(R.id.movies).performLongClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .contains(home.getString(R.string.dialogs_section_movies)));

        home.findViewById(R.id.movies).performClick();
        assertEquals(MovieActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void blackPantherSyncsMoviesAndSeries() throws Exception {
        // This home is built directly rather than through openMenu, so sign-in goes to the
        // application context it will read from.
        stub.signIn(RuntimeEnvironment.getApplication(), "one_ui");
        BlackPantherActivity home = Robolectric.buildActivity(BlackPantherActivity.class).setup().get();
        home.findViewById(R.id.movies).performClick();
        home.findViewById(R.id.series).performClick();
        AccountSettings session = new AccountSettings(home);
        assertTrue(StubServerRule.waitUntil(() -> !session.getDate("date_movies").isEmpty() && !session.getDate("date_series").isEmpty()));
        // The bars fill on 10 ms ticks and hide their overlays when full.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, home.findViewById(R.id.total_movies).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.total_series).getVisibility());
    }

    @Test
    public void movieUiShowsThePosterSlides() throws Exception {
        stub.signIn(RuntimeEnvironment.getApplication(), "one_ui");
        MovieUIActivity home = Robolectric.buildActivity(MovieUIActivity.class).setup().get();
        // The slider's adapter is set asynchronously. Until it exists there is nothing to lay out.
        assertTrue(StubServerRule.waitUntil(() -> home.sliderList.getAdapter() != null));
        // The list has no child rows until it is laid out, so the count check below needs this
        // call.
        BrowseSupport.shown(home.sliderList);
        assertTrue(home.sliderList.getChildCount() > 1);
    }

    @Test
    public void refusedAccountLeavesSectionClosed() throws Exception {
        GlossyActivity home = openHome(GlossyActivity.class, 0, "wrong");
        AccountSettings session = new AccountSettings(home);
        home.findViewById(R.id.tv_logo).performClick();
        // The refusal arrives asynchronously, so wait for its toast before checking what was
        // stored.
        assertTrue(StubServerRule.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
        // A refused sync must store neither a date nor cached JSON.
        assertEquals("", session.getDate("date_tv"));
        assertEquals("", cached(home, "json_live"));
        home.findViewById(R.id.tv_logo).performClick();
        // A second tap tries the panel again instead of opening the section; two toasts mean both
        // taps were refused.
        assertTrue(StubServerRule.waitUntil(() -> ShadowToast.shownToastCount() == 2));
        assertNull(shadowOf(home).getNextStartedActivity());

        // The OneUI home signs the stored account in again; the panel's refusal saves nothing over it.
        Robolectric.buildActivity(OneUIActivity.class).setup();
        // SERIAL_EXECUTOR runs tasks one at a time in order. Once this latch counts down, every
        // task queued before it has finished.
        CountDownLatch signedIn = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(signedIn::countDown);
        assertTrue(signedIn.await(10, TimeUnit.SECONDS));
        // Runs the main-thread work those tasks posted, so any save they make is done before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        // Still the name stored by signIn.
        assertEquals("demo", session.getUsername());
    }
}
