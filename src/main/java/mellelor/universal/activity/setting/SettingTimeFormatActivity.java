package mellelor.universal.activity.setting;

import app.listeners.ClickDispatcher;
import app.setting.listener.TimeFormatClickListener;
import app.task.BaseActivity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.RadioButton;

import mellelor.universal.R;

import settings.AccountSettings;

import utils.AppUtils;

/**
 * The clock of the EPG and player times: formatFlag true for 24 hours, false for 12
 * (time_format). The save button stores it and restarts the screen (ClickDispatcher 5).
 */
public class SettingTimeFormatActivity extends BaseActivity {

    public static final int flag = 0;
    public boolean formatFlag;
    public AccountSettings settings;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_time_format;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils.applyTheme(this);
        AppUtils.setupDisplay(this);
        AppUtils.setupWindow(this);

        settings = new AccountSettings(this);
        // true means 24 hours, false means 12.
        formatFlag = settings.getTimeFormat();

        RadioButton time12 = findViewById(R.id.time_12);
        RadioButton time24 = findViewById(R.id.time_24);
        // The two buttons always get opposite values, so exactly one is checked.
        time12.setChecked(!formatFlag);
        time24.setChecked(formatFlag);

        findViewById(R.id.arrow_back).setOnClickListener(new TimeFormatClickListener(this, 0));
        time12.setOnClickListener(new TimeFormatClickListener(this, 1));
        time24.setOnClickListener(new TimeFormatClickListener(this, 2));
        // Until save is pressed, the choices change only formatFlag. Leaving the screen keeps the
        // stored format.
        findViewById(R.id.btn_save).setOnClickListener(new ClickDispatcher(this, 5, settings));
    }
}
