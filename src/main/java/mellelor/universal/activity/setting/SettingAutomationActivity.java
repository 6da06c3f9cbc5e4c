package mellelor.universal.activity.setting;

import app.setting.listener.AutomationClickListener;
import app.task.BaseActivity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import mellelor.universal.R;

import settings.AccountSettings;

import utils.AppUtils;

/**
 * The background refresh of the lists (MultiTask mode 2): every how many hours it runs
 * (add_data, picked in the dialog the interval row opens), and which sections it refreshes
 * (auto_update_live, auto_update_movies, auto_update_series, stored as each box is ticked).
 */
public class SettingAutomationActivity extends BaseActivity {

    public static final int flag = 0;
    public AccountSettings settings;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_automation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils.applyTheme(this);
        AppUtils.setupDisplay(this);
        AppUtils.setupWindow(this);

        settings = new AccountSettings(this);

        findViewById(R.id.arrow_back).setOnClickListener(new AutomationClickListener(this, 0));
        findViewById(R.id.automation_interval).setOnClickListener(new AutomationClickListener(this, 1));

        bindSection(R.id.auto_update_live, "auto_update_live");
        bindSection(R.id.auto_update_movies, "auto_update_movies");
        bindSection(R.id.auto_update_series, "auto_update_series");
    }

    /**
     * Ties one box to its boolean key. No save button is involved: each change is written as soon
     * as it happens.
     */
    private void bindSection(int id, final String key) {
        CheckBox box = findViewById(id);
        // Defaults to true, so a section is refreshed until its box is unticked.
        box.setChecked(settings.preferences.getBoolean(key, true));
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                settings.editor.putBoolean(key, checked);
                // apply writes in the background, so the new value is visible to preferences at
                // once.
                settings.editor.apply();
            }
        });
    }
}
