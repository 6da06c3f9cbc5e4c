package mellelor.universal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.adapters.StreamHolder;
import database.Database;
import mellelor.universal.activity.AddPlaylistActivity;
import mellelor.universal.activity.AddSingleURLActivity;
import mellelor.universal.activity.PlaylistLiveTvActivity;
import mellelor.universal.activity.PlaylistMovieActivity;
import mellelor.universal.activity.SearchActivity;
import mellelor.universal.activity.ui.PlaylistActivity;
import mellelor.universal.activity.ui.SingleStreamActivity;
import models.PlaylistEntry;
import settings.AccountSettings;

/** Sources without a panel account: an M3U playlist and a single stream address. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistSourcesTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    static <T extends Activity> T open(Class<T> screen) {
        // Every screen gets an empty "from", as when it is opened from the app's own lists.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("from", "");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static List<String> groups(ArrayList<PlaylistEntry> items) {
        List<String> names = new ArrayList<>();
        // The group name of each entry is held in its query field.
        items.forEach(entry -> names.add(entry.query));
        return names;
    }

    /**
     * The password goes into the playlist address; "demo123" is accepted and "errada" is refused.
     */
    AddPlaylistActivity addPlaylist(String password) throws Exception {
        AddPlaylistActivity add = open(AddPlaylistActivity.class);
        ((EditText) add.findViewById(R.id.signin_playlist_name)).setText("Lista demo");
        ((EditText) add.findViewById(R.id.signin_playlist_url)).setText(
                stub.base + "get.php?username=demo&password=" + password + "&type=m3u_plus&output=ts");
        add.findViewById(R.id.signin_add_playlist).performClick();
        return add;
    }

    @Test
    public void m3uPlaylistIsSavedAndShowsItsGroups() throws Exception {
        AddPlaylistActivity add = addPlaylist("demo123");
        // The wait's result is not used; the next line fails if nothing started.
        StubServerRule.waitUntil(() -> shadowOf(add).peekNextStartedActivity() != null);
        assertEquals(PlaylistActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        assertEquals("playlist", new AccountSettings(add).getLoginType());
        // Exactly one playlist row with this name, so a repeated save would fail the check.
        assertEquals(1, new Database(add).db.query("tbl_users", null, "type='playlist' AND name='Lista demo'",
                null, null, null, null).getCount());

        PlaylistLiveTvActivity live = open(PlaylistLiveTvActivity.class);
        StubServerRule.waitUntil(() -> !live.contentItems.isEmpty());
        // Only the first two groups are checked; more may follow them.
        assertEquals(Arrays.asList("Notícias", "Esportes"), groups(live.items).subList(0, 2));
        assertEquals(2, live.contentItems.size());

        PlaylistMovieActivity movies = open(PlaylistMovieActivity.class);
        StubServerRule.waitUntil(() -> !movies.items.isEmpty());
        assertEquals(Arrays.asList("Ação", "Comédia", "Drama"), groups(movies.items));
        // The first group holds two movies: a tap on the second plays the second.
        StubServerRule.waitUntil(() -> movies.contentItems.size() == 2);
        PlayGuideTest.tap(movies.contentGrid, 1);
        StubServerRule.waitUntil(() -> shadowOf(movies).peekNextStartedActivity() != null);
        assertEquals("Resgate no Porto", shadowOf(movies).getNextStartedActivity().getStringExtra("channel_title"));

        // A search of the playlist's movies plays the tapped result too.
        movies.findViewById(R.id.right_arrow).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(movies).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.search_input)).setText("a");
        search.findViewById(R.id.search_go).performClick();
        StubServerRule.waitUntil(() -> search.recyclerView.getAdapter() != null);
        PlayGuideTest.tap(search.recyclerView, 1);
        assertEquals("Resgate no Porto", shadowOf(search).getNextStartedActivity().getStringExtra("channel_title"));
    }

    @Test
    public void refusedPlaylistIsNotSaved() throws Exception {
        AddPlaylistActivity add = addPlaylist("errada");
        // The button is enabled again and the progress dialog is closed once the refusal is
        // handled.
        StubServerRule.waitUntil(() -> add.findViewById(R.id.signin_add_playlist).isEnabled()
                && !add.progressDialog.isShowing());
        assertNull(shadowOf(add).getNextStartedActivity());
        // No rows at all: a refused playlist leaves nothing behind in the table.
        assertEquals(0, new Database(add).db.query("tbl_users", null, null, null, null, null, null).getCount());
    }

    @Test
    public void singleUrlIsSavedAndListed() throws Exception {
        AddSingleURLActivity add = open(AddSingleURLActivity.class);
        add.nameInput.setText("Canal demo");
        add.urlInput.setText(stub.base + "live/demo/demo123/101.ts");
        // Pressing this button saves the entered name and address.
        add.findViewById(R.id.button_error).performClick();
        StubServerRule.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The next screen opens after a delay, so main-looper time is moved on before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(SingleStreamActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());

        SingleStreamActivity list = open(SingleStreamActivity.class);
        StubServerRule.waitUntil(() -> list.recyclerView.getAdapter() != null);
        // measure(0, 0) measures with UNSPECIFIED specs; the layout call then creates the row
        // holders.
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 1920, 1080);
        assertEquals(1, list.recyclerView.getAdapter().getItemCount());
        assertEquals("Canal demo", ((StreamHolder) list.recyclerView.findViewHolderForAdapterPosition(0)).title.getText().toString());
    }
}
