/*
 * Full-screen WebView page in landscape whose address and heading come from the "web_url" and
 * "page_title" intent extras. onCreate wires the back button (hidden on TV), sets the title,
 * attaches the page and progress clients, enables JavaScript and loads the address. Back first
 * steps through the WebView's history and only leaves the activity once no earlier page remains.
 */
package mellelor.universal.activity;

import app.ui.ClickHandler;

import app.task.BaseActivity;

import app.listeners.ProgressChromeClient;
import app.listeners.WebClient;

import utils.AppUtils;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import mellelor.universal.R;

// Shows the page given by the "web_url" extra
public class WebActivity extends BaseActivity {

    public WebView webView;

    @Override
    public final int getLayoutId() {
        return R.layout.role_web;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.setupDisplay(this);
        AppUtils.applyTheme(this);

        findViewById(R.id.rootView).setBackgroundResource(AppUtils.getBackgroundRes(this));
        Intent intent = getIntent();
        // A missing extra gives null; setText(null) shows an empty title.
        String webUrl = intent.getStringExtra("web_url");
        String pageTitle = intent.getStringExtra("page_title");

        findViewById(R.id.btn_back).setOnClickListener(new ClickHandler(14, this));
        if (AppUtils.isTv(this)) {
            findViewById(R.id.btn_back).setVisibility(View.GONE);
        }

        TextView title = findViewById(R.id.title);
        title.setText(pageTitle);
        ProgressBar progressBar = findViewById(R.id.progress_bar);
        webView = findViewById(R.id.webview);
        webView.setWebViewClient(new WebClient());
        // The chrome client receives the progress bar, so page progress can be shown without this
        // activity tracking it.
        webView.setWebChromeClient(new ProgressChromeClient(progressBar, 0));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(webUrl);

        // On TV the back button is hidden, so focus goes to the page to receive D-pad input.
        if (AppUtils.isTv(this)) {
            webView.requestFocus();
        }
    }

    @Override
    public final void onBackPressed() {
        // With pages A then B loaded, one back returns to A, and a second back reaches super and
        // closes the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Routes the back key through onBackPressed so key and system back follow the same
                // history rules.
                onBackPressed();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
