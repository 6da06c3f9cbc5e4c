package mellelor.universal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.nemosofts.theme.ThemeEngine;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import mellelor.universal.activity.setting.SettingActivity;
import mellelor.universal.activity.setting.SettingFormatActivity;
import mellelor.universal.activity.setting.SettingTimeFormatActivity;
import mellelor.universal.activity.setting.SettingUIActivity;
import settings.AccountSettings;
import utils.AppUtils;

/** Settings: the menu lists the settings and opens a sub-screen, whose choice the player and EPG read. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** The menu row at position, after a layout pass that shows every row. */
    private static View row(SettingActivity menu, int position) {
        RecyclerView rows = menu.recyclerView;
        rows.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1280, 4000);
        assertEquals(18, rows.getAdapter().getItemCount());
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void menuOpensFormatWhichSavesIt() {
        SettingActivity menu = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View formatRow = row(menu, 7);
        assertEquals(menu.getString(R.string.setting_stream_format),
                ((TextView) formatRow.findViewById(R.id.setting_title)).getText().toString());

        formatRow.performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(SettingFormatActivity.class.getName(), next.getComponent().getClassName());
        SettingFormatActivity format = Robolectric.buildActivity(SettingFormatActivity.class, next).setup().get();
        format.findViewById(R.id.format_ts).performClick();
        format.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, new AccountSettings(menu).preferences.getInt("live_format", 0));
    }

    /** The adult password: a new one is saved; changing it needs the current one, or nothing changes. */
    @Test
    public void adultPasswordChangeNeedsCurrentOne() {
        SettingActivity menu = Robolectric.buildActivity(SettingActivity.class).setup().get();
        row(menu, 11).performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        ((EditText) first.findViewById(R.id.signin_new_password)).setText("1234");
        ((EditText) first.findViewById(R.id.signin_repeat_password)).setText("1234");
        first.findViewById(R.id.signin_save_password).performClick();
        assertFalse(first.isShowing());
        String saved = new AccountSettings(menu).getAdultPassword();
        assertFalse(saved.isEmpty());

        row(menu, 11).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        EditText current = second.findViewById(R.id.signin_current_password);
        assertEquals(View.VISIBLE, current.getVisibility());
        current.setText("9999");
        ((EditText) second.findViewById(R.id.signin_new_password)).setText("5555");
        ((EditText) second.findViewById(R.id.signin_repeat_password)).setText("5555");
        second.findViewById(R.id.signin_save_password).performClick();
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
        assertFalse(new AccountSettings(time).getTimeFormat());
    }

    @Test
    public void themePageIsStored() {
        SettingUIActivity ui = Robolectric.buildActivity(SettingUIActivity.class).setup().get();
        ui.findViewById(R.id.theme_purple).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, new ThemeEngine(RuntimeEnvironment.getApplication()).getThemePage());
        assertEquals(R.drawable.bg_purple, AppUtils.getBackgroundRes(RuntimeEnvironment.getApplication()));
    }
}
