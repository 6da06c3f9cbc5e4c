package mellelor.universal.activity;

import app.task.BaseActivity;
import app.ui.ClickHandler;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import mellelor.universal.R;

import utils.AppUtils;

/**
 * The app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils.applyTheme(this);
        AppUtils.setupDisplay(this);
        AppUtils.setupWindow(this);

        findViewById(R.id.arrow_back).setOnClickListener(new ClickHandler(5, this));

        ((TextView) findViewById(R.id.about_app_name)).setText(R.string.app_name);
        // If the lookup fails, the version part of the text stays empty.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.about_us_version, version));
    }
}
