/*
 * Shows a notice dialog or sends the user onward, depending on the "from" extra. For "developer",
 * "maintenance", "upgrade" and "vpn", onCreate builds a dialog_notice dialog in the shared static
 * DialogUtils.dialog, with its own texts, header icon and button listeners. Any other value goes
 * to routeByLoginType, which reads the stored login type and flags and either posts a
 * RunnableDispatcher after two seconds or opens the menu at once. openPlayerSelection starts
 * SelectPlayerActivity and finishes this one.
 */
package mellelor.universal.activity;

import app.core.ActivityWrapper;

import app.task.BaseActivity;

import app.listeners.RunnableDispatcher;


import clicks.DialogClickListener;
import clicks.DialogButtonListener;

import dialog.DialogUtils;

import utils.AppUtils;

import mellelor.universal.R;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;


public class DialogActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_dialog;
    }

    /**
     * Reads the "streambox_sph" preferences, where login_type defaults to "none". "single_stream"
     * posts dispatcher 0. "one_ui" and "stream" post dispatcher 1 when first_open is true (the
     * default) or autologin is false (also the default). Every other type, "none" included, posts
     * dispatcher 1. Each post waits 2000 ms. Example: with login_type "stream", first_open false
     * and autologin true, AppUtils.openMenu runs at once with no delay.
     */
    public final void routeByLoginType() {
        SharedPreferences sp  = this.getSharedPreferences("streambox_sph", MODE_PRIVATE);
        String loginType = sp.getString("login_type", "none");

        if (loginType.equals("single_stream")) {
            // Each branch returns after posting, so only one dispatcher or menu call happens per
            // visit.
            new Handler().postDelayed(new RunnableDispatcher(this, 0), 2000L);
            return;
        }

        if (loginType.equals("one_ui") || loginType.equals("stream")) {
            boolean firstOpen = sp.getBoolean("first_open", true);
            if (Boolean.TRUE.equals(firstOpen)) {
                new Handler().postDelayed(new RunnableDispatcher(this, 1), 2000L);
                return;
            }
            boolean autologin = sp.getBoolean("autologin", false);
            if (Boolean.FALSE.equals(autologin)) {
                new Handler().postDelayed(new RunnableDispatcher(this, 1), 2000L);
            } else {
                AppUtils.openMenu(this);
            }
            return;
        }

        new Handler().postDelayed(new RunnableDispatcher(this, 1), 2000L);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses an existing SelectPlayerActivity and clears the activities
     * above it. An empty "from" extra is passed along, and this activity finishes so back does not
     * return to it.
     */
    public static void openPlayerSelection(DialogActivity activity) {
        Intent intent = new Intent(activity, SelectPlayerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from", "");
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation and window setup run before the background is set and the "from" extra is
        // read.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.setupScreen(this);
        AppUtils.setupDisplay(this);
        findViewById(R.id.new_movie_background_image).setBackgroundResource(AppUtils.getBackgroundRes(this));
        String from = getIntent().getStringExtra("from");
        // A missing "from" extra fails here with a NullPointerException, as a switch on a null
        // String throws.
        switch (from) {
            case "developer": {
                // A dialog left in the shared static reference is dismissed before it is replaced.
                if (DialogUtils.dialog != null) {
                    DialogUtils.dialog.dismiss();
                    DialogUtils.dialog = null;
                }
                // Each case follows the same order: create the dialog, request no title, set the
                // content view, then look up views. findViewById on the dialog returns null until
                // setContentView has run.
                DialogUtils.dialog = new Dialog(this);
                DialogUtils.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                DialogUtils.dialog.setContentView(R.layout.dialog_notice);
                ((ImageView) DialogUtils.dialog.findViewById(R.id.notice_image)).setImageResource(R.drawable.notice_image);
                ((TextView) DialogUtils.dialog.findViewById(R.id.notice_title)).setText(2131951765);
                ((TextView) DialogUtils.dialog.findViewById(R.id.notice_message)).setText(2131952236);
                TextView headerText = DialogUtils.dialog.findViewById(R.id.notice_header_text);
                headerText.setVisibility(View.VISIBLE);
                headerText.setText(2131951765);
                ImageView headerImage = DialogUtils.dialog.findViewById(R.id.notice_header_image);
                headerImage.setVisibility(View.VISIBLE);
                headerImage.setImageResource(R.drawable.ic_notice_developer);
                DialogUtils.dialog.findViewById(R.id.notice_close).setOnClickListener(new DialogClickListener(this, 2));
                TextView positiveButton = DialogUtils.dialog.findViewById(R.id.notice_positive);
                positiveButton.setText(2131952233);
                positiveButton.setOnClickListener(new DialogClickListener(this, 3));
                // Hiding both the negative button and its spacer leaves the positive button alone
                // in the row. Only the upgrade case keeps a negative button.
                DialogUtils.dialog.findViewById(R.id.notice_negative).setVisibility(View.GONE);
                DialogUtils.dialog.findViewById(R.id.notice_button_space).setVisibility(View.GONE);
                DialogUtils.setWindowBackground(DialogUtils.dialog, android.R.color.transparent);
                // The window animation is set before show() so it also applies to the dialog's
                // entry.
                DialogUtils.dialog.getWindow().getAttributes().windowAnimations = R.style.NoticeDialogAnimation;
                DialogUtils.dialog.show();
                Window window = DialogUtils.dialog.getWindow();
                if (window != null) {
                    AppUtils.setupDialogWindow(window);
                    // The window is set to full width and content height after show().
                    // setupDialogWindow runs first on the same window.
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                break;
            }

            case "maintenance": {
                if (DialogUtils.dialog != null) {
                    DialogUtils.dialog.dismiss();
                    DialogUtils.dialog = null;
                }
                DialogUtils.dialog = new Dialog(this);
                DialogUtils.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                DialogUtils.dialog.setContentView(R.layout.dialog_notice);
                ((ImageView) DialogUtils.dialog.findViewById(R.id.notice_image)).setImageResource(R.drawable.notice_image);
                ((TextView) DialogUtils.dialog.findViewById(R.id.notice_title)).setText(2131951989);
                ((TextView) DialogUtils.dialog.findViewById(R.id.notice_message)).setText(2131952260);
                TextView headerText = DialogUtils.dialog.findViewById(R.id.notice_header_text);
                headerText.setVisibility(View.VISIBLE);
                headerText.setText(2131952218);
                ImageView headerImage = DialogUtils.dialog.findViewById(R.id.notice_header_image);
                headerImage.setVisibility(View.VISIBLE);
                headerImage.setImageResource(R.drawable.ic_notice_maintenance);
                DialogUtils.dialog.findViewById(R.id.notice_close).setOnClickListener(new DialogClickListener(this, 5));
                TextView positiveButton = DialogUtils.dialog.findViewById(R.id.notice_positive);
                positiveButton.setText(2131951711);
                positiveButton.setOnClickListener(new DialogClickListener(this, 6));
                DialogUtils.dialog.findViewById(R.id.notice_negative).setVisibility(View.GONE);
                DialogUtils.dialog.findViewById(R.id.notice_button_space).setVisibility(View.GONE);
                DialogUtils.setWindowBackground(DialogUtils.dialog, android.R.color.transparent);
                DialogUtils.dialog.getWindow().getAttributes().windowAnimations = R.style.NoticeDialogAnimation;
                DialogUtils.dialog.show();
                Window window = DialogUtils.dialog.getWindow();
                if (window != null) {
                    AppUtils.setupDialogWindow(window);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                break;
            }

            case "upgrade": {
                // In this case the close and positive buttons go through DialogButtonListener with
                // one shared ActivityWrapper, while the negative button uses DialogClickListener
                // like the other cases.
                ActivityWrapper listener = new ActivityWrapper(14, this);
                if (DialogUtils.dialog != null) {
                    DialogUtils.dialog.dismiss();
                    DialogUtils.dialog = null;
                }
                DialogUtils.dialog = new Dialog(this);
                DialogUtils.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                DialogUtils.dialog.setContentView(R.layout.dialog_notice);
                ((ImageView) DialogUtils.dialog.findViewById(R.id.notice_image)).setImageResource(R.drawable.notice_image);
                ((TextView) DialogUtils.dialog.findViewById(R.id.notice_title)).setText(2131952241);
                ((TextView) DialogUtils.dialog.findViewById(R.id.notice_message)).setText(2131951902);
                TextView headerText = DialogUtils.dialog.findViewById(R.id.notice_header_text);
                headerText.setVisibility(View.VISIBLE);
                headerText.setText(2131952241);
                ImageView headerImage = DialogUtils.dialog.findViewById(R.id.notice_header_image);
                headerImage.setVisibility(View.VISIBLE);
                headerImage.setImageResource(R.drawable.ic_notice_upgrade);
                // Close and positive share the listener object but differ by the index passed, 0
                // and 1.
                DialogUtils.dialog.findViewById(R.id.notice_close).setOnClickListener(new DialogButtonListener(listener, 0));
                TextView positiveButton = DialogUtils.dialog.findViewById(R.id.notice_positive);
                positiveButton.setText(2131951711);
                positiveButton.setOnClickListener(new DialogButtonListener(listener, 1));
                TextView negativeButton = DialogUtils.dialog.findViewById(R.id.notice_negative);
                negativeButton.setText(2131951769);
                // This is the only case where the negative button is kept visible with its own
                // text.
                negativeButton.setOnClickListener(new DialogClickListener(this, 4));
                DialogUtils.setWindowBackground(DialogUtils.dialog, android.R.color.transparent);
                DialogUtils.dialog.getWindow().getAttributes().windowAnimations = R.style.NoticeDialogAnimation;
                DialogUtils.dialog.show();
                Window window = DialogUtils.dialog.getWindow();
                if (window != null) {
                    AppUtils.setupDialogWindow(window);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                break;
            }

            case "vpn": {
                if (DialogUtils.dialog != null) {
                    DialogUtils.dialog.dismiss();
                    DialogUtils.dialog = null;
                }
                DialogUtils.dialog = new Dialog(this);
                DialogUtils.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                DialogUtils.dialog.setContentView(R.layout.dialog_notice);
                ((ImageView) DialogUtils.dialog.findViewById(R.id.notice_image)).setImageResource(R.drawable.notice_image);
                ((TextView) DialogUtils.dialog.findViewById(R.id.notice_title)).setText(2131952194);
                ((TextView) DialogUtils.dialog.findViewById(R.id.notice_message)).setText(2131952235);
                TextView headerText = DialogUtils.dialog.findViewById(R.id.notice_header_text);
                headerText.setVisibility(View.VISIBLE);
                headerText.setText(2131952194);
                ImageView headerImage = DialogUtils.dialog.findViewById(R.id.notice_header_image);
                headerImage.setVisibility(View.VISIBLE);
                headerImage.setImageResource(R.drawable.ic_notice_vpn);
                // As in the developer and maintenance cases, close and positive get
                // DialogClickListener with different indexes.
                DialogUtils.dialog.findViewById(R.id.notice_close).setOnClickListener(new DialogClickListener(this, 0));
                TextView positiveButton = DialogUtils.dialog.findViewById(R.id.notice_positive);
                positiveButton.setText(2131951711);
                positiveButton.setOnClickListener(new DialogClickListener(this, 1));
                DialogUtils.dialog.findViewById(R.id.notice_negative).setVisibility(View.GONE);
                DialogUtils.dialog.findViewById(R.id.notice_button_space).setVisibility(View.GONE);
                DialogUtils.setWindowBackground(DialogUtils.dialog, android.R.color.transparent);
                DialogUtils.dialog.getWindow().getAttributes().windowAnimations = R.style.NoticeDialogAnimation;
                DialogUtils.dialog.show();
                Window window = DialogUtils.dialog.getWindow();
                if (window != null) {
                    AppUtils.setupDialogWindow(window);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                break;
            }

            default:
                // Any "from" value without its own dialog, such as the empty string, goes to
                // login-type routing instead.
                routeByLoginType();

                break;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back on key-down closes the activity and its shown dialog's host. Every other key goes
        // to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
