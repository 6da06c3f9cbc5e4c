package mellelor.universal.activity;

import app.listeners.AddSingleUrlClickListener;

import app.task.BaseActivity;

import utils.AppUtils;

import mellelor.universal.R;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * Adds one stream address under a name to the single streams (LoadTask kind 0 checks and saves
 * it), then goes back to their list.
 */
public class AddSingleURLActivity extends BaseActivity {

    public static final int pageId = 0;

    public EditText nameInput, urlInput;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_add_single_url;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.applyTheme(this);
        AppUtils.setupScreen(this);
        AppUtils.setupDisplay(this);

        findViewById(R.id.signin_add_url_root).setBackgroundResource(AppUtils.getBackgroundRes(this));

        nameInput = findViewById(R.id.signin_stream_name);
        urlInput = findViewById(R.id.signin_stream_url);

        findViewById(R.id.button_error).setOnClickListener(new AddSingleUrlClickListener(this, 0));
        findViewById(R.id.signin_streams_back).setOnClickListener(new AddSingleUrlClickListener(this, 1));

        // On TV the name field takes focus first, for remote navigation.
        if (AppUtils.isTv(this)) {
            nameInput.requestFocus();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns to the list of single streams.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Listener kind 1 is given no view here, so it must not use its argument.
            new AddSingleUrlClickListener(this, 1).onClick(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
