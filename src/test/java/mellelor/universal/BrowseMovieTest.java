package mellelor.universal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import database.Database;
import mellelor.universal.activity.DetailsMovieActivity;
import mellelor.universal.activity.MovieActivity;

/** Movies: the cached grid opens a movie's details from the panel; a movie added to favourites shows in the favourites sort. */
@RunWith(RobolectricTestRunner.class)
public class BrowseMovieTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * The application context is shared by the setup step and the tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test, so every screen is built over a filled cache.
     */
    @Before
    public void signInAndCache() throws Exception {
        stub.signIn(context, "one_ui");
        BrowseSupport.cache(context, stub, "get_vod_categories", "json_movie_cat");
        BrowseSupport.cache(context, stub, "get_vod_streams", "json_movie");
    }

    /**
     * shown is the item count to wait for. The grid fills asynchronously and may briefly hold
     * fewer rows.
     */
    private MovieActivity openMovies(int shown) throws Exception {
        MovieActivity movies = Robolectric.buildActivity(MovieActivity.class, new Intent(context, MovieActivity.class)).setup().get();
        RecyclerView grid = movies.findViewById(R.id.rv_item);
        assertTrue(StubServerRule.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == shown));
        return movies;
    }

    private DetailsMovieActivity details(Intent intent) throws Exception {
        DetailsMovieActivity details = Robolectric.buildActivity(DetailsMovieActivity.class, intent).setup().get();
        // Waits for either outcome: the media helper once details load, or a toast when they fail.
        assertTrue(StubServerRule.waitUntil(() -> details.mediaHelper != null || ShadowToast.shownToastCount() > 0));
        return details;
    }

    @Test
    public void gridOpensDetailsFromTheServer() throws Exception {
        MovieActivity movies = openMovies(2);
        RecyclerView grid = movies.findViewById(R.id.rv_item);
        String shown = BrowseSupport.shown(grid);
        assertTrue(shown, shown.contains("Perseguição Final") && shown.contains("Resgate no Porto"));

        // The first row is "Perseguição Final", matching the title asserted on the details screen.
        grid.getChildAt(0).performClick();
        Intent intent = shadowOf(movies).getNextStartedActivity();
        assertEquals(DetailsMovieActivity.class.getName(), intent.getComponent().getClassName());
        DetailsMovieActivity details = details(intent);
        assertEquals("Perseguição Final", ((TextView) details.findViewById(R.id.movie_title)).getText().toString());
        assertEquals("Carla Souza", ((TextView) details.findViewById(R.id.director_text)).getText().toString());
        assertTrue(((TextView) details.findViewById(R.id.movie_synopsis)).getText().toString().startsWith("Um policial"));
    }

    @Test
    public void unknownMovieSaysTheInfoFailed() throws Exception {
        // 999 is an id the stub has no movie for.
        Intent intent = new Intent(context, DetailsMovieActivity.class).putExtra("stream_id", "999").putExtra("stream_name", "X");
        DetailsMovieActivity details = details(intent);
        assertEquals(context.getString(R.string.details_info_error), ShadowToast.getTextOfLatestToast());
        // On failure the title is never filled in.
        assertEquals("", ((TextView) details.findViewById(R.id.movie_title)).getText().toString());
    }

    @Test
    public void favouriteShowsInFavouritesSortAndCanBeRemoved() throws Exception {
        // The extras the details screen reads. The icon is left empty.
        Intent intent = new Intent(context, DetailsMovieActivity.class).putExtra("stream_id", "203")
                .putExtra("stream_name", "Férias em Família").putExtra("stream_icon", "").putExtra("stream_rating", "8.0");
        DetailsMovieActivity details = details(intent);
        // In this screen the button adds the movie to favourites; pressing it again removes it.
        details.findViewById(R.id.selected_play_button).performClick();
        assertTrue(new Database(context).isFavourite("fav_movie", "203"));

        MovieActivity movies = openMovies(2);
        RecyclerView categories = movies.findViewById(R.id.rv_category);
        BrowseSupport.shown(categories);
        // Row 0 is the favourites sort, which lists only the favourite movie.
        categories.getChildAt(0).performClick();
        RecyclerView grid = movies.findViewById(R.id.rv_item);
        assertTrue(StubServerRule.waitUntil(() -> grid.getAdapter().getItemCount() == 1));
        assertTrue(BrowseSupport.shown(grid).contains("Férias em Família"));

        // A second press on the same button removes the favourite.
        details.findViewById(R.id.selected_play_button).performClick();
        assertFalse(new Database(context).isFavourite("fav_movie", "203"));
    }
}
