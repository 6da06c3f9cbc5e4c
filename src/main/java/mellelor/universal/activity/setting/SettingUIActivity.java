package mellelor.universal.activity.setting;

import app.setting.listener.UIClickListener;
import app.setting.listener.UISaveListener;
import app.task.BaseActivity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.nemosofts.theme.ThemeEngine;

import config.AppConstants;

import mellelor.universal.R;

import settings.AccountSettings;

import utils.AppUtils;

/**
 * The look of the app: the theme page (0 the default gradient, 1 black, 2 purple, 3 the classic
 * background), applied at once, and eight display options saved together by UISaveListener.
 */
public class SettingUIActivity extends BaseActivity {

    public static final int flag = 0;
    public AccountSettings settingsStore;
    public ThemeEngine themeConfig;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_ui;
    }

    /**
     * Stores the theme page and rebuilds this screen on it; the home screen rebuilds itself when
     * it is shown again. dark tells the dark pages (1 to 3) from the default one; the page alone
     * picks the backgrounds, so only the page is stored.
     */
    public void applyTheme(Boolean dark, int page) {
        // The page is stored and the flag raised before recreate(), so both are in place when this
        // screen is rebuilt and when the home screen next resumes.
        themeConfig.setThemePage(page);
        // The home screens read this in onResume and clear it before their own recreate().
        AppConstants.needsRecreate = Boolean.TRUE;
        recreate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils.applyTheme(this);
        AppUtils.setupDisplay(this);
        AppUtils.setupWindow(this);

        // This must exist before the findCheckBox calls below, which read its preferences.
        settingsStore = new AccountSettings(this);
        themeConfig = new ThemeEngine(this);

        // Each key is the stored preference name the box is read from. A box saved under a
        // different name would always come back with the default, ticked.
        CheckBox cardTitleBox = findCheckBox(R.id.ui_card_title, "ui_card_title");
        CheckBox downloadBox = findCheckBox(R.id.ui_download, "ui_download");
        CheckBox castBox = findCheckBox(R.id.ui_cast, "ui_cast");
        CheckBox shimmerHomeBox = findCheckBox(R.id.shimmer_home, "shimmer_home");
        CheckBox shimmerDetailsBox = findCheckBox(R.id.shimmer_details, "shimmer_details");
        CheckBox subtitleBox = findCheckBox(R.id.ui_player_subtitle, "ui_player_subtitle");
        CheckBox vrBox = findCheckBox(R.id.ui_player_vr, "ui_player_vr");
        CheckBox snowFallBox = findCheckBox(R.id.switch_snow_fall, "switch_snow_fall");

        findViewById(R.id.arrow_back).setOnClickListener(new UIClickListener(this, 0));
        findViewById(R.id.theme_default).setOnClickListener(new UIClickListener(this, 1));
        findViewById(R.id.theme_purple).setOnClickListener(new UIClickListener(this, 2));
        findViewById(R.id.theme_classic).setOnClickListener(new UIClickListener(this, 3));
        findViewById(R.id.theme_black).setOnClickListener(new UIClickListener(this, 4));
        // The save listener gets the boxes themselves, so it can read their ticks as they are when
        // the button is tapped.
        findViewById(R.id.btn_save).setOnClickListener(new UISaveListener(this, cardTitleBox, downloadBox, castBox,
                shimmerHomeBox, shimmerDetailsBox, subtitleBox, vrBox, snowFallBox));
    }

    /** The box of an option, ticked as stored; every option is on until it is turned off. */
    private CheckBox findCheckBox(int id, String key) {
        CheckBox box = findViewById(id);
        box.setChecked(settingsStore.preferences.getBoolean(key, true));
        return box;
    }
}
