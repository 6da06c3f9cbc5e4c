package mellelor.universal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import mellelor.universal.activity.DetailsSeriesActivity;
import mellelor.universal.activity.SearchActivity;
import mellelor.universal.activity.SeriesActivity;
import mellelor.universal.activity.player.PlayerEpisodesActivity;

/** Series: the cached grid opens a series' seasons and episodes from the panel; search finds series by name. */
@RunWith(RobolectricTestRunner.class)
public class BrowseSeriesTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signInAndCache() throws Exception {
        stub.signIn(context, "one_ui");
        BrowseSupport.cache(context, stub, "get_series_categories", "json_series_cat");
        BrowseSupport.cache(context, stub, "get_series", "json_series");
    }

    private SeriesActivity openSeries() throws Exception {
        SeriesActivity series = Robolectric.buildActivity(SeriesActivity.class, new Intent(context, SeriesActivity.class)).setup().get();
        // One series is cached, so the grid is ready at exactly one item.
        assertTrue(StubServerRule.waitUntil(() -> series.gridList.getAdapter() != null && series.gridList.getAdapter().getItemCount() == 1));
        return series;
    }

    /**
     * The started intent goes out through out[0] so callers can build the next screen from it. The
     * returned series_id is null when the extra is absent.
     */
    private static String next(android.app.Activity activity, Class<?> expected, Intent[] out) {
        out[0] = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), out[0].getComponent().getClassName());
        return out[0].getStringExtra("series_id");
    }

    @Test
    public void gridOpensSeasonsAndEpisodes() throws Exception {
        SeriesActivity series = openSeries();
        assertTrue(BrowseSupport.shown(series.gridList).contains("Vidas Cruzadas"));
        series.gridList.getChildAt(0).performClick();
        Intent[] intent = new Intent[1];
        // 301 is the id the panel gives "Vidas Cruzadas".
        assertEquals("301", next(series, DetailsSeriesActivity.class, intent));

        DetailsSeriesActivity details = Robolectric.buildActivity(DetailsSeriesActivity.class, intent[0]).setup().get();
        // Seasons load asynchronously. The first season's episodes are shown without a tap.
        assertTrue(StubServerRule.waitUntil(() -> details.seasonList.getAdapter() != null));
        String seasons = BrowseSupport.shown(details.seasonList);
        assertTrue(seasons, seasons.contains("Temporada 1") && seasons.contains("Temporada 2"));
        String episodes = BrowseSupport.shown(details.episodeList);
        assertTrue(episodes, episodes.contains("S01E01") && episodes.contains("S01E02") && !episodes.contains("S02E01"));

        // Row 1 is the second season. Its episodes replace the first season's.
        details.seasonList.getChildAt(1).performClick();
        episodes = BrowseSupport.shown(details.episodeList);
        assertTrue(episodes, episodes.contains("S02E01") && !episodes.contains("S01E01"));

        // The episode plays under the container extension the panel gives it.
        PlayGuideTest.tap(details.episodeList, 0);
        Robolectric.buildActivity(PlayerEpisodesActivity.class, shadowOf(details).getNextStartedActivity()).setup();
        // Example: base + "series/demo/demo123/403.ts", which is the signed-in user, password,
        // episode id and extension.
        assertEquals(stub.base + "series/demo/demo123/403.ts", PlayPlayerTest.uri(PlayerEpisodesActivity.player));
        assertTrue(StubServerRule.waitUntil(() -> PlayPlayerTest.ready(PlayerEpisodesActivity.player)));
    }

    private SearchActivity search(String text) throws Exception {
        SeriesActivity series = openSeries();
        // The button with id cancelBtn is what opens the search screen here.
        series.findViewById(R.id.cancelBtn).performClick();
        Intent[] intent = new Intent[1];
        next(series, SearchActivity.class, intent);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent[0]).setup().get();
        ((EditText) search.findViewById(R.id.search_input)).setText(text);
        search.findViewById(R.id.search_go).performClick();
        // The progress bar hides when the search ends, whether or not anything matched.
        assertTrue(StubServerRule.waitUntil(() -> search.progressBar.getVisibility() == View.GONE));
        return search;
    }

    @Test
    public void searchFindsSeriesByNameAndOpensIt() throws Exception {
        SearchActivity search = search("cruz");
        assertTrue(BrowseSupport.shown(search.recyclerView).contains("Vidas Cruzadas"));
        search.recyclerView.getChildAt(0).performClick();
        assertEquals("301", next(search, DetailsSeriesActivity.class, new Intent[1]));
    }

    @Test
    public void searchWithoutMatchSaysSo() throws Exception {
        // No series name contains "novela".
        SearchActivity search = search("novela");
        assertEquals(context.getString(R.string.no_result_found), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, search.emptyContainer.getVisibility());
        assertEquals(View.GONE, search.recyclerView.getVisibility());
    }
}
