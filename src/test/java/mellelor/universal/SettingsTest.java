package mellelor.universal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.nemosofts.theme.ThemeEngine;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import mellelor.universal.activity.CategoriesActivity;
import mellelor.universal.activity.DetailsMovieActivity;
import mellelor.universal.activity.LauncherActivity;
import mellelor.universal.activity.LiveTvActivity;
import mellelor.universal.activity.MovieActivity;
import mellelor.universal.activity.MultipleScreenActivity;
import mellelor.universal.activity.SeriesActivity;
import mellelor.universal.activity.epg.EPGOneActivity;
import mellelor.universal.activity.player.PlayerMovieActivity;
import mellelor.universal.activity.setting.SettingActivity;
import mellelor.universal.activity.setting.SettingFormatActivity;
import mellelor.universal.activity.setting.SettingGeneralActivity;
import mellelor.universal.activity.setting.SettingMultiScreenActivity;
import mellelor.universal.activity.setting.SettingTimeFormatActivity;
import mellelor.universal.activity.setting.SettingUIActivity;
import settings.AccountSettings;
import utils.AppUtils;

/** Settings: the menu lists the settings and opens a sub-screen, whose choice the player and EPG read. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Each test method gets its own stub server and system properties, so no test reads another's
     * server state.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The menu row at position, after a layout pass that shows every row. */
    private static View row(SettingActivity menu, int position) {
        // The exact 1280x4000 spec is tall enough that all 18 rows are laid out;
        // findViewHolderForAdapterPosition returns null for a row that was never laid out.
        RecyclerView rows = menu.recyclerView;
        rows.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1280, 4000);
        // Positions 7 and 11 are used in the tests, so adding or removing a menu row shifts them;
        // this count catches that.
        assertEquals(18, rows.getAdapter().getItemCount());
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void menuOpensFormatWhichSavesIt() {
        SettingActivity menu = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View formatRow = row(menu, 7);
        // The title check guards position 7 against pointing at some other row.
        assertEquals(menu.getString(R.string.setting_stream_format),
                ((TextView) formatRow.findViewById(R.id.setting_title)).getText().toString());

        formatRow.performClick();
        // getNextStartedActivity consumes the intent, so a second call would return the next one
        // or null.
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(SettingFormatActivity.class.getName(), next.getComponent().getClassName());
        // Building from the started intent gives the sub-screen the extras the menu put on it.
        SettingFormatActivity format = Robolectric.buildActivity(SettingFormatActivity.class, next).setup().get();
        format.findViewById(R.id.format_ts).performClick();
        format.findViewById(R.id.btn_save).performClick();
        // Runs main-looper tasks due within the next second, so work posted with a delay after
        // saving has happened before the preference is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The default of 0 differs from the expected 1, so a missing key fails the check.
        assertEquals(1, new AccountSettings(menu).preferences.getInt("live_format", 0));
    }

    /** The adult password: a new one is saved; changing it needs the current one, or nothing changes. */
    @Test
    public void adultPasswordChangeNeedsCurrentOne() {
        SettingActivity menu = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // With no password stored yet, the dialog asks only for the new one and its repeat.
        row(menu, 11).performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        ((EditText) first.findViewById(R.id.signin_new_password)).setText("1234");
        ((EditText) first.findViewById(R.id.signin_repeat_password)).setText("1234");
        first.findViewById(R.id.signin_save_password).performClick();
        assertFalse(first.isShowing());
        String saved = new AccountSettings(menu).getAdultPassword();
        // Only non-emptiness is checked here, and equality later, so the stored form need not
        // match the typed "1234".
        assertFalse(saved.isEmpty());

        row(menu, 11).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        EditText current = second.findViewById(R.id.signin_current_password);
        // The current-password field is shown only once a password is stored.
        assertEquals(View.VISIBLE, current.getVisibility());
        current.setText("9999");
        ((EditText) second.findViewById(R.id.signin_new_password)).setText("5555");
        ((EditText) second.findViewById(R.id.signin_repeat_password)).setText("5555");
        second.findViewById(R.id.signin_save_password).performClick();
        // A wrong current password keeps the dialog open, flags the field and leaves the stored
        // value unchanged.
        assertTrue(second.isShowing());
        assertNotNull(current.getError());
        assertEquals(saved, new AccountSettings(menu).getAdultPassword());
    }

    /** The 12-hour choice reaches the getTimeFormat the EPG and player read. */
    @Test
    public void timeFormatChoiceIsSaved() {
        SettingTimeFormatActivity time = Robolectric.buildActivity(SettingTimeFormatActivity.class).setup().get();
        time.findViewById(R.id.time_12).performClick();
        time.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // false is the 12-hour value.
        assertFalse(new AccountSettings(time).getTimeFormat());
    }

    @Test
    public void themePageIsStored() {
        SettingUIActivity ui = Robolectric.buildActivity(SettingUIActivity.class).setup().get();
        ui.findViewById(R.id.theme_purple).performClick();
        // idle() is enough here because no delayed work is involved; only tasks already due are
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        // The purple theme is page 2, and the background follows the theme page.
        assertEquals(2, new ThemeEngine(RuntimeEnvironment.getApplication()).getThemePage());
        assertEquals(R.drawable.bg_purple, AppUtils.getBackgroundRes(RuntimeEnvironment.getApplication()));
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Ticks the boxes of a settings screen, as a user taps them, and saves. */
    private void save(Activity screen, int... boxes) {
        for (int box : boxes) {
            // performClick toggles, so each listed box flips from its default. Listing a box twice
            // leaves it as it was.
            screen.findViewById(box).performClick();
        }
        screen.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The general, UI and multi screen choices change the guide, lists, details, players, multi screen and launcher. */
    @Test
    public void savedChoicesChangeTheScreensTheyGovern() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // The guide, lists and players read the signed-in account, so it is stored before any of
        // them opens.
        stub.signIn(ctx, "one_ui");
        // Each pair is an API action and a fixture name, handed to BrowseSupport.cache before any
        // screen opens.
        for (String[] list : new String[][]{{"get_live_categories", "json_live_cat"}, {"get_live_streams", "json_live"},
                {"get_vod_categories", "json_movie_cat"}, {"get_vod_streams", "json_movie"},
                {"get_series_categories", "json_series_cat"}, {"get_series", "json_series"}}) {
            BrowseSupport.cache(ctx, stub, list[0], list[1]);
        }
        // The same intent is reused so the before and after guides show the same category.
        Intent guideIntent = new Intent(ctx, EPGOneActivity.class).putExtra("cat_id", "1");
        EPGOneActivity guide = open(EPGOneActivity.class, guideIntent);
        assertTrue(StubServerRule.waitUntil(() -> guide.adapter != null));
        // Before general_epg is ticked, the guide has no sections. After it is ticked, it has 2.
        assertEquals(0, guide.sections.size());
        assertEquals(View.GONE, open(MultipleScreenActivity.class, new Intent()).findViewById(R.id.screen1).getVisibility());
        PlayerMovieActivity movie = open(PlayerMovieActivity.class, PlayPlayerTest.movie(ctx, "201"));
        assertEquals(View.VISIBLE, movie.playerView.findViewById(androidx.media3.ui.R.id.exo_subtitle).getVisibility());

        // The checks after this point assume each ticked box started on the opposite setting.
        save(open(SettingGeneralActivity.class, new Intent()), R.id.general_epg, R.id.general_categories, R.id.general_splash);
        save(open(SettingUIActivity.class, new Intent()), R.id.ui_card_title, R.id.ui_cast, R.id.ui_player_subtitle);
        save(open(SettingMultiScreenActivity.class, new Intent()), R.id.multiscreen_enable);

        EPGOneActivity guide2 = open(EPGOneActivity.class, guideIntent);
        assertTrue(StubServerRule.waitUntil(() -> guide2.sections.size() == 2));
        assertEquals(View.VISIBLE, open(MultipleScreenActivity.class, new Intent()).findViewById(R.id.screen1).getVisibility());
        movie = open(PlayerMovieActivity.class, PlayPlayerTest.movie(ctx, "201"));
        assertEquals(View.GONE, movie.playerView.findViewById(androidx.media3.ui.R.id.exo_subtitle).getVisibility());
        // A delta of 0 means the volume must be exactly 0.
        assertEquals(0f, open(LauncherActivity.class, new Intent()).player.getVolume(), 0f);
        // The categories by name: Esportes before Notícias, which the panel lists first.
        RecyclerView categories = open(LiveTvActivity.class, new Intent()).findViewById(R.id.rv_category);
        assertTrue(StubServerRule.waitUntil(() -> categories.getAdapter() != null));
        String shown = BrowseSupport.shown(categories);
        assertTrue(shown, shown.contains("Esportes \nNotícias \nRádio \n"));
        ListView names = open(CategoriesActivity.class, new Intent()).findViewById(R.id.categories_list);
        assertTrue(StubServerRule.waitUntil(() -> names.getAdapter() != null));
        assertEquals("Esportes", names.getAdapter().getItem(0));
        RecyclerView grid = open(MovieActivity.class, new Intent()).findViewById(R.id.rv_item);
        assertTrue(StubServerRule.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2));
        // The returned text is ignored. getChildAt(0) below needs the grid to have child views.
        BrowseSupport.shown(grid);
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.channel_name).getVisibility());
        SeriesActivity series = open(SeriesActivity.class, new Intent());
        assertTrue(StubServerRule.waitUntil(() -> series.gridList.getAdapter() != null && series.gridList.getAdapter().getItemCount() == 1));
        BrowseSupport.shown(series.gridList);
        assertEquals(View.GONE, series.gridList.getChildAt(0).findViewById(R.id.poster_title).getVisibility());
        DetailsMovieActivity details = open(DetailsMovieActivity.class, new Intent().putExtra("stream_id", "201").putExtra("stream_name", "Perseguição Final"));
        // The details load in the background, so the check waits for mediaHelper before reading
        // the cast row.
        assertTrue(StubServerRule.waitUntil(() -> details.mediaHelper != null));
        assertEquals(View.GONE, details.findViewById(R.id.tv_similar_cast).getVisibility());
    }
}
