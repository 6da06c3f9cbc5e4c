package mellelor.universal.activity;

import app.task.BaseActivity;
import app.ui.ClickHandler;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import mellelor.universal.R;

import settings.AccountSettings;

import utils.AppUtils;

/**
 * The signed-in account as the panel returned it at sign-in: user, status, expiry and creation
 * dates, connections and server.
 */
public class ProfileActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils.applyTheme(this);
        AppUtils.setupDisplay(this);
        AppUtils.setupWindow(this);

        findViewById(R.id.arrow_back).setOnClickListener(new ClickHandler(10, this));

        AccountSettings settings = new AccountSettings(this);
        SharedPreferences prefs = settings.preferences;
        ((TextView) findViewById(R.id.profile_username)).setText(getString(R.string.profile_screen_username, settings.getUsername()));
        ((TextView) findViewById(R.id.profile_status)).setText(getString(R.string.profile_screen_status, prefs.getString("status", "")));
        // exp_date and created_at are Unix seconds; an account without expiry keeps its raw value.
        ((TextView) findViewById(R.id.profile_expires)).setText(getString(R.string.profile_screen_expires,
                AppUtils.formatDate(prefs.getString("exp_date", ""), "dd/MM/yyyy")));
        ((TextView) findViewById(R.id.profile_created)).setText(getString(R.string.profile_screen_created,
                AppUtils.formatDate(prefs.getString("created_at", ""), "dd/MM/yyyy")));
        ((TextView) findViewById(R.id.profile_connections)).setText(getString(R.string.profile_screen_connections,
                prefs.getString("active_cons", "0"), prefs.getString("max_connections", "")));
        ((TextView) findViewById(R.id.profile_server)).setText(getString(R.string.profile_screen_server, settings.getServerUrl()));
    }
}
