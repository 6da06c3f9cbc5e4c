package mellelor.universal.activity.setting;

import app.listeners.ClickDispatcher;
import app.setting.listener.FormatClickListener;
import app.task.BaseActivity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.RadioButton;

import mellelor.universal.R;

import settings.AccountSettings;

import utils.AppUtils;

/**
 * The stream format: 0 the default, 1 .ts, 2 .m3u8 (live_format). The choices set
 * selectedFormat, and the save button stores it and restarts the screen (ClickDispatcher 3).
 */
public class SettingFormatActivity extends BaseActivity {

    public static final int flag = 0;
    public int selectedFormat;
    public AccountSettings settings;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_format;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils.applyTheme(this);
        AppUtils.setupDisplay(this);
        AppUtils.setupWindow(this);

        settings = new AccountSettings(this);
        // Defaults to 0 when nothing is stored, so the default choice is checked.
        selectedFormat = settings.preferences.getInt("live_format", 0);

        RadioButton formatDefault = findViewById(R.id.format_default);
        RadioButton formatTs = findViewById(R.id.format_ts);
        RadioButton formatM3u8 = findViewById(R.id.format_m3u8);
        // Only the stored values 0, 1 and 2 check a button. Any other value leaves all three
        // unchecked.
        formatDefault.setChecked(selectedFormat == 0);
        formatTs.setChecked(selectedFormat == 1);
        formatM3u8.setChecked(selectedFormat == 2);

        findViewById(R.id.arrow_back).setOnClickListener(new FormatClickListener(this, 0));
        formatDefault.setOnClickListener(new FormatClickListener(this, 1));
        formatTs.setOnClickListener(new FormatClickListener(this, 2));
        formatM3u8.setOnClickListener(new FormatClickListener(this, 3));
        // Until save is pressed, a choice changes only selectedFormat. Leaving the screen keeps
        // the stored value.
        findViewById(R.id.btn_save).setOnClickListener(new ClickDispatcher(this, 3, settings));
    }
}
