/*
 * Shows the body of one notification, picked from the shared list by
 * AppConstants.selectedNotification, as styled HTML in a WebView. A stored is_rtl preference
 * switches the markup to right-to-left layout.
 */
package mellelor.universal.activity;

import app.ui.ClickHandler;

import app.task.BaseActivity;


import models.NotificationModel;

import config.AppConstants;

import utils.AppUtils;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import mellelor.universal.R;

public class NotificationsWebActivity extends BaseActivity {
    public static final int ZERO = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils.applyTheme(this);
        AppUtils.setupDisplay(this);
        AppUtils.setupWindow(this);

        findViewById(R.id.header).setBackgroundResource(AppUtils.getBackgroundRes(this));
        findViewById(R.id.arrow_back).setOnClickListener(new ClickHandler(9, this));
        if (AppUtils.isTv(this)) {
            findViewById(R.id.arrow_back).setVisibility(View.GONE);
        }

        WebView webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        String detail = "";
        // An index outside the list, or any other failure reading the body, is printed and leaves
        // detail empty, so the page shows nothing.
        try {
            NotificationModel notification = AppConstants.notifications
                    .get(AppConstants.selectedNotification);
            detail = notification.body;
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferences prefs = getSharedPreferences("streambox_sph", MODE_PRIVATE);
        // getBoolean's result is boxed for the comparison, so this branch runs exactly when is_rtl
        // is false or not stored.
        if (Boolean.FALSE.equals(prefs.getBoolean("is_rtl", false))) {
            // The body is wrapped in a div with CSS for white 15px text; the right-to-left branch
            // puts the same markup inside an html element with dir set to rtl.
            detail = "<style> body{color:#fff !important;}</style><style type=\"text/css\">body{font-size:15px;}</style><div>" + detail + "</div>";
        } else {
            detail = "<html dir=\"rtl\" lang=\"\"><body><style> body{color:#fff !important;}</style><style type=\"text/css\">body{font-size:15px;}</style><div>" + detail + "</div>" + "</body></html>";
        }
        webView.setScrollbarFadingEnabled(true);
        // A transparent WebView lets the white text sit on the activity's own background.
        webView.setBackgroundColor(Color.TRANSPARENT);
        // The markup is loaded as UTF-8 HTML with an empty base URL and no history URL.
        webView.loadDataWithBaseURL("", detail, "text/html", "utf-8", null);
        if (AppUtils.isTv(this)) {
            webView.requestFocus();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.openMenu(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
