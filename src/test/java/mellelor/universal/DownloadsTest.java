package mellelor.universal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import database.Database;
import mellelor.universal.activity.DetailsMovieActivity;
import mellelor.universal.activity.DownloadActivity;
import mellelor.universal.activity.DownloadService;
import app.ui.adapters.DownloadViewHolder;
import mellelor.universal.activity.player.PlayerDownloadActivity;

/** Downloads: the details screen's download button fetches the movie; the downloads screen lists it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /** Movie 201's details, opened as the lists do. */
    private ActivityController<DetailsMovieActivity> details() {
        // setup() takes the screen through onCreate, onStart and onResume at once, so the sign-in
        // has to be stored before it.
        stub.signIn(app, "xtream");
        Intent open = new Intent(app, DetailsMovieActivity.class).putExtra("stream_id", "201")
                .putExtra("stream_name", "Perseguição Final").putExtra("stream_icon", "").putExtra("stream_rating", "7.5");
        return Robolectric.buildActivity(DetailsMovieActivity.class, open).setup();
    }

    /** Presses download on movie 201's details; the movie is saved into the folder given, if any. */
    private Intent clickDownload(String password, String folder) throws Exception {
        // Both permissions are granted before the screen is built, so no permission request sits
        // between the click and the started service.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.POST_NOTIFICATIONS);
        DetailsMovieActivity details = details().get();
        // The click is only made once the screen has its download state.
        assertTrue(StubServerRule.waitUntil(() -> details.downloadState != null));
        // commit() writes at once, so the download started by the click uses this password;
        // "wrong" is the one the server refuses.
        details.sessionManager.preferences.edit().putString("password", password).commit();
        details.findViewById(R.id.download_button).performClick();
        // Robolectric only records a started service; it is created and handed this intent by hand
        // below.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("com.mydownload.action.START", start.getAction());
        if (folder != null) {
            // The folder is put on the recorded intent before the service receives it.
            start.putExtra("file_path", folder);
        }
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        return start;
    }

    @Test
    public void downloadIsStoredAndListed() throws Exception {
        // With Robolectric's 4096-byte blocks: 2621440 blocks is 10 GiB in all and 655360 free
        // blocks is 2.5 GiB, shown as "2.50 GB".
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2621440, 655360, 655360);
        clickDownload("demo123", null);
        Database db = new Database(app);
        assertTrue(StubServerRule.waitUntil(() -> db.isDownloaded("201", ".ts")));

        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        assertTrue(StubServerRule.waitUntil(() -> downloads.recyclerView.getAdapter() != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The bar shows the used share: (2621440 - 655360) / 2621440 = 75%.
        assertEquals(75, downloads.progressBar.getProgress());
        assertTrue(((TextView) downloads.findViewById(R.id.free_space_text)).getText().toString().startsWith("2.50 GB"));
        RecyclerView list = downloads.recyclerView;
        // The list only creates its view holders once it is measured and laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 720);
        assertEquals(1, list.getAdapter().getItemCount());
        DownloadViewHolder row = (DownloadViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Perseguição Final", row.titleView.getText().toString());

        row.container.performClick();
        Intent play = shadowOf(downloads).getNextStartedActivity();
        assertEquals(PlayerDownloadActivity.class.getName(), play.getComponent().getClassName());
        // The player is given the stored file's path, and that file must hold the downloaded
        // bytes.
        assertTrue(new File(play.getStringExtra("channel_url")).length() > 0);
    }

    /**
     * A file the server refuses (the password changed), or one that can't be written (its folder is
     * gone), is dropped from the queue, not stored, and the user is told.
     */
    @Test
    public void failedDownloadsAreDroppedAndSaid() throws Exception {
        Database db = new Database(app);
        // One server refusal (wrong password) and one unwritable target (a folder under the files
        // dir that is never created).
        for (String[] failure : new String[][]{{"wrong", null}, {"demo123", new File(app.getFilesDir(), "gone").getPath()}}) {
            // Cleared on each pass, so the first case's toast cannot satisfy the second case's
            // wait.
            ShadowToast.reset();
            clickDownload(failure[0], failure[1]);
            // downloadList is static, so an entry left behind by the failure would still show
            // here.
            assertTrue(StubServerRule.waitUntil(() -> DownloadService.downloadList.isEmpty()
                    && app.getString(R.string.download_failed).equals(ShadowToast.getTextOfLatestToast())));
            assertFalse(db.isDownloaded("201", ".ts"));
        }
    }

    /** The details screen shows its movie's running download, also when the user comes back to it. */
    @Test
    public void detailsFollowTheRunningDownload() throws Exception {
        ActivityController<DetailsMovieActivity> details = details();
        // A download entry added by hand stands for one already running, with no service.
        DownloadService.Entry running = new DownloadService.Entry("201");
        running.progress = 40;
        DownloadService.downloadList.add(running);
        try {
            // Pausing and resuming is the user leaving the screen and coming back to it.
            details.pause().resume();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(View.VISIBLE, details.get().downloadProgress.getVisibility());
            assertEquals(40, details.get().downloadProgress.getProgress());
        } finally {
            // The list is shared by every test, so it is emptied even when an assertion fails.
            DownloadService.downloadList.clear();
        }
    }
}
