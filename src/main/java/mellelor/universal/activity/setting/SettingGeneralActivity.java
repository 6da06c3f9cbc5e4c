package mellelor.universal.activity.setting;

import app.setting.listener.GeneralLimitListener;
import app.setting.listener.GeneralSaveListener;
import app.task.BaseActivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import callback.ActionCallback;

import mellelor.universal.R;

import selection.LimitSelectListener;

import settings.AccountSettings;

import utils.AppUtils;

/**
 * General settings: the user agent (agent_name), EPG autoplay (is_autoplay_epg, not offered with a
 * playlist login, whose save skips it), the category order (is_categories_order, kept with the
 * cached lists) and the opening sound (splash_audio), saved together by GeneralSaveListener; and
 * how many recent movies and channels are kept (movie_limit, live_limit), saved when picked.
 */
public class SettingGeneralActivity extends BaseActivity {

    public static final int flag = 0;
    /** The choices of the two limit pickers. */
    private static final int[] LIMITS = {10, 20, 30, 40, 50};

    public AccountSettings settingsStore;
    public ActionCallback actionCallback;
    public TextView movieLimitText;
    public TextView liveLimitText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_general;
    }

    /**
     * Shows the two stored limits; 20 each until one is picked.
     */
    public void refreshLimits() {
        // Both defaults of 20 are among LIMITS, so the picker opens with 20 checked.
        movieLimitText.setText(getString(R.string.settings_ui_general_movie_limit, settingsStore.preferences.getInt("movie_limit", 20)));
        liveLimitText.setText(getString(R.string.settings_ui_general_live_limit, settingsStore.preferences.getInt("live_limit", 20)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils.applyTheme(this);
        AppUtils.setupDisplay(this);
        AppUtils.setupWindow(this);

        settingsStore = new AccountSettings(this);
        actionCallback = new ActionCallback(this, 24);

        EditText agentInput = findViewById(R.id.general_agent);
        CheckBox epgBox = findViewById(R.id.general_epg);
        CheckBox categoriesBox = findViewById(R.id.general_categories);
        CheckBox splashBox = findViewById(R.id.general_splash);
        agentInput.setText(settingsStore.getUserAgent());
        epgBox.setChecked(settingsStore.preferences.getBoolean("is_autoplay_epg", false));
        // This one is read from actionCallback.prefs, where it is kept with the cached lists, not
        // from settingsStore.
        categoriesBox.setChecked(actionCallback.prefs.getBoolean("is_categories_order", false));
        splashBox.setChecked(settingsStore.preferences.getBoolean("splash_audio", true));
        // With a playlist login the box is hidden, and its save skips the value.
        if (settingsStore.getLoginType().equals("playlist")) {
            epgBox.setVisibility(View.GONE);
        }

        movieLimitText = findViewById(R.id.general_movie_limit);
        liveLimitText = findViewById(R.id.general_live_limit);
        // Both text views must be found before this call.
        refreshLimits();

        findViewById(R.id.arrow_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        movieLimitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current value is read at click time, so the picker reflects a limit picked
                // earlier on this screen.
                showLimitDialog(settingsStore.preferences.getInt("movie_limit", 20), new GeneralLimitListener(SettingGeneralActivity.this, 0));
            }
        });
        liveLimitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLimitDialog(settingsStore.preferences.getInt("live_limit", 20), new GeneralLimitListener(SettingGeneralActivity.this, 1));
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new GeneralSaveListener(this, agentInput, epgBox, categoriesBox, splashBox, 0));
    }

    /**
     * Picker of a limit with the current one checked; the chosen value goes to the listener.
     */
    private void showLimitDialog(int current, final LimitSelectListener listener) {
        CharSequence[] labels = new CharSequence[LIMITS.length];
        // Stays -1 when the stored value is not in LIMITS, for example 25. The picker then opens
        // with nothing checked.
        int checked = -1;
        for (int i = 0; i < LIMITS.length; i++) {
            labels[i] = String.valueOf(LIMITS[i]);
            if (LIMITS[i] == current) {
                checked = i;
            }
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.settings_ui_general_limit_title)
                .setSingleChoiceItems(labels, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // There is no OK button: one tap dismisses the picker and passes the value
                        // on.
                        dialog.dismiss();
                        // which is the row index, in LIMITS' order, so row 2 gives 30.
                        listener.onSelected(LIMITS[which]);
                    }
                })
                .show();
    }
}
