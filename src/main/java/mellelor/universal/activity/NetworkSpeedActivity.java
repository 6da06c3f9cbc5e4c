package mellelor.universal.activity;

import app.listeners.NetworkSpeedClickListener;

import app.task.BaseActivity;

import utils.AppUtils;

import mellelor.universal.R;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

/**
 * Measures the download speed with a test file (RunnableTask 22) and shows it on a dial: the
 * needle turns to the speed's angle and the text gives the speed.
 */
public class NetworkSpeedActivity extends BaseActivity {

    public static final int instanceCount = 0;

    // The dial reads 0 to 100 Mbps over 240 degrees, from -120 (0) to +120 (100 and more).
    private static final float DIAL_START = -120f;
    private static final float DIAL_SWEEP = 240f;
    private static final float DIAL_MAX_MBPS = 100f;

    /** The needle's angle for the last speed measured, and the one before it, in degrees. */
    public static float currentAngle = DIAL_START;
    public static float previousAngle = DIAL_START;

    public View needleView;
    public TextView totalSpeedText;
    public TextView downloadSpeedText;
    public View startView;
    public View progressView;
    public View resultView;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_network_speed;
    }

    /** The needle's angle for a speed in Mbps, to the whole degree. */
    public static float roundSpeed(float mbps) {
        float share = Math.min(Math.max(mbps, 0f), DIAL_MAX_MBPS) / DIAL_MAX_MBPS;
        return Math.round(DIAL_START + DIAL_SWEEP * share);
    }

    /** A speed in bits per second as text in Mbps, e.g. 12500000 gives "12.50 Mbps". */
    public static String formatSpeed(double bitsPerSecond) {
        return String.format(Locale.ROOT, "%.2f Mbps", bitsPerSecond / 1000000);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.applyTheme(this);
        AppUtils.setupScreen(this);
        AppUtils.setupDisplay(this);

        findViewById(R.id.signin_speed_root).setBackgroundResource(AppUtils.getBackgroundRes(this));

        currentAngle = DIAL_START;
        previousAngle = DIAL_START;

        needleView = findViewById(R.id.signin_speed_needle);
        totalSpeedText = findViewById(R.id.signin_total_speed);
        downloadSpeedText = findViewById(R.id.signin_download_speed);
        startView = findViewById(R.id.signin_speed_start);
        progressView = findViewById(R.id.signin_speed_dial);
        resultView = findViewById(R.id.signin_speed_result);

        needleView.setRotation(currentAngle);

        findViewById(R.id.signin_speed_back).setOnClickListener(new NetworkSpeedClickListener(this, 0));
        findViewById(R.id.Button).setOnClickListener(new NetworkSpeedClickListener(this, 1));

        if (AppUtils.isTv(this)) {
            findViewById(R.id.signin_speed_back).setVisibility(View.GONE);
            findViewById(R.id.Button).requestFocus();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
