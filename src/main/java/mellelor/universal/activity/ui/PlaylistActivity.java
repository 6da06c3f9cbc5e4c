package mellelor.universal.activity.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.movie.listener.PlaylistNavigator;
import app.task.BaseActivity;
import config.AppConstants;
import dialog.DialogUtils;
import mellelor.universal.R;
import mellelor.universal.activity.SelectPlayerActivity;
import mellelor.universal.activity.setting.SettingActivity;
import settings.AccountSettings;
import utils.AppUtils;

/**
 * Home screen of a playlist sign-in (login type "playlist"): the name of the saved playlist and
 * its live channels, movies and multi-screen, each opened through PlaylistNavigator. Once started
 * it shows the home notice, as the other homes do.
 */
public class PlaylistActivity extends BaseActivity implements View.OnClickListener {

    public static int instanceId;

    public AccountSettings settings;

    @Override
    public int getLayoutId() {
        return R.layout.activity_playlist_home;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.applyTheme(this);
        AppUtils.setupScreen(this);
        findViewById(R.id.homes_root).setBackgroundResource(AppUtils.getBackgroundRes(this));

        settings = new AccountSettings(this);
        // The playlist's name is kept as the user name when it is added.
        ((TextView) findViewById(R.id.user_name)).setText(settings.getUsername());

        findViewById(R.id.playlist_live).setOnClickListener(this);
        findViewById(R.id.playlist_movies).setOnClickListener(this);
        findViewById(R.id.multiscreen).setOnClickListener(this);
        findViewById(R.id.setting).setOnClickListener(this);
        findViewById(R.id.switch_login).setOnClickListener(this);

        // On TV the live channels tile takes the initial focus.
        if (AppUtils.isTv(this)) {
            findViewById(R.id.playlist_live).requestFocus();
        }
        // Code 3 is only this delayed notice, run 600 ms after onCreate. Codes 0 to 2 are run at
        // once by the tiles.
        new Handler().postDelayed(new PlaylistNavigator(this, 3), 600L);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.playlist_live) {
            new PlaylistNavigator(this, 0).run();
        } else if (id == R.id.playlist_movies) {
            new PlaylistNavigator(this, 1).run();
        } else if (id == R.id.multiscreen) {
            new PlaylistNavigator(this, 2).run();
        } else if (id == R.id.setting) {
            startActivity(new Intent(this, SettingActivity.class));
        } else if (id == R.id.switch_login) {
            // Leaving the playlist: the next start asks again how to sign in.
            SharedPreferences.Editor editor = getSharedPreferences("streambox_sph", Context.MODE_PRIVATE).edit();
            // With login_type "none", the next start asks again how to sign in.
            editor.putString("login_type", "none");
            editor.apply();
            Intent intent = new Intent(this, SelectPlayerActivity.class);
            // CLEAR_TOP drops the screens above an existing SelectPlayerActivity, and finish()
            // removes this home as well.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("from", "");
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // TV boxes leave directly; other devices confirm first.
        if (AppUtils.isTv(this)) {
            super.onBackPressed();
        } else {
            DialogUtils.showExitDialog(this);
        }
    }

    @Override
    public void onResume() {
        // The flag is cleared before recreate() so the new instance does not recreate again.
        if (Boolean.TRUE.equals(AppConstants.needsRecreate)) {
            AppConstants.needsRecreate = false;
            recreate();
        }
        super.onResume();
    }
}
