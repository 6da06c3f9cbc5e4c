package mellelor.universal.activity.setting;

import app.core.ActivityWrapper;
import app.task.BaseActivity;
import app.ui.ClickHandler;
import app.ui.adapters.SettingsAdapter;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

import dialog.DialogUtils;

import mellelor.universal.R;

import model.SettingItem;

import settings.AccountSettings;

import utils.AppUtils;

/**
 * The settings menu. Each row is a SettingItem whose title is one of the texts app.ui
 * ItemClickListener (kind 2) compares the clicked title with, so the rows are built from the same
 * string resources, in menu order.
 */
public class SettingActivity extends BaseActivity {

    /** The menu entries; ItemClickListener reads the clicked one's title. */
    private static final int[] ENTRIES = {
            2131952262, // Wi-Fi settings
            2131952196, // network speed
            2131952141, // profile
            2131952102, // notifications
            2131952138, // app notification settings
            2131952237, // interface
            2131951887, // general
            2131952200, // stream format
            2131952227, // time format
            2131952088, // multi screen
            2131951682, // automation
            2131951661, // adult password
            2131951727, // clear cache
            2131951878, // share
            2131951748, // share the app
            2131951662, // support
            2131952216, // Telegram
            2131951649  // about
    };

    public ArrayList<SettingItem> settingsList;
    /** The size of the app's caches, as "12.5 MB"; "0 MB" when they are empty. */
    public String cacheSize;
    public AccountSettings sharedPref;
    /** The device id the support links send as "Meu ID". */
    public String userId;
    public RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils.applyTheme(this);
        AppUtils.setupDisplay(this);
        AppUtils.setupWindow(this);

        sharedPref = new AccountSettings(this);
        userId = AppUtils.getDeviceId(this);
        // getExternalCacheDir can return null when external storage is unavailable. folderSize
        // counts that as 0.
        long size = folderSize(getCacheDir()) + folderSize(getExternalCacheDir());
        // The size is converted from bytes to megabytes. For example, 13,107,200 bytes / 1,048,576
        // gives "12.5 MB". The "#.##" pattern drops trailing zeros, so empty caches show "0 MB".
        cacheSize = new DecimalFormat("#.##").format(size / 1048576.0) + " MB";

        settingsList = new ArrayList<>();
        // Rows follow ENTRIES' order. Each title must stay the same text that ItemClickListener
        // compares against.
        for (int entry : ENTRIES) {
            settingsList.add(new SettingItem(getString(entry)));
        }

        findViewById(R.id.arrow_back).setOnClickListener(new ClickHandler(22, this));

        recyclerView = findViewById(R.id.rv_settings);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        DialogUtils.setupRecyclerView(recyclerView);
        recyclerView.setAdapter(new SettingsAdapter(settingsList, new ActivityWrapper(16, this)));
        // On TV the list takes focus so the remote can move through the rows straight away.
        if (AppUtils.isTv(this)) {
            recyclerView.requestFocus();
        }
    }

    /**
     * Sums file sizes recursively. A null or missing file counts as 0, and so does a directory
     * whose listFiles returns null.
     */
    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes only this screen and returns to whatever opened it.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
