package mellelor.universal.activity.setting;

import app.listeners.ClickDispatcher;
import app.setting.listener.MultiScreenClickListener;
import app.task.BaseActivity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import mellelor.universal.R;

import settings.AccountSettings;

import utils.AppUtils;

/**
 * The multi screen player: on or off (is_screen, saved by the save button through
 * ClickDispatcher 4) and the number of screens (screen_data, picked in the dialog that
 * list_timer opens and saved by ActivityCallback 22).
 */
public class SettingMultiScreenActivity extends BaseActivity {

    public static final int flag = 0;
    public AccountSettings settings;
    public TextView screensText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_multiscreen;
    }

    /**
     * Shows the stored number of screens; 4 until one is picked.
     */
    public void refreshList() {
        // Defaults to 4 until a number of screens is picked.
        screensText.setText(getString(R.string.settings_ui_multiscreen_screens, settings.preferences.getInt("screen_data", 4)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils.applyTheme(this);
        AppUtils.setupDisplay(this);
        AppUtils.setupWindow(this);

        settings = new AccountSettings(this);
        screensText = findViewById(R.id.multiscreen_screens);
        // screensText must be found before refreshList reads it.
        refreshList();

        CheckBox screenCheckBox = findViewById(R.id.multiscreen_enable);
        // Defaults to off.
        screenCheckBox.setChecked(settings.preferences.getBoolean("is_screen", false));

        findViewById(R.id.arrow_back).setOnClickListener(new MultiScreenClickListener(this, 0));
        // The picked number is stored when it is picked, separately from the save button.
        findViewById(R.id.list_timer).setOnClickListener(new MultiScreenClickListener(this, 1));
        // The box has no listener of its own. Its state is read and stored only when save is
        // pressed.
        findViewById(R.id.btn_save).setOnClickListener(new ClickDispatcher(this, 4, screenCheckBox));
    }
}
