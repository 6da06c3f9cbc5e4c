package mellelor.universal.activity;

import app.listener.ActivityCallback;

import app.listeners.AddPlaylistClickListener;
import app.listeners.AddPlaylistToastRunnable;

import app.sync.PlaylistLoadTask;

import app.task.BaseActivity;

import callback.ActionCallback;

import database.Database;

import dialog.DialogUtils;

import loading.LoadingDialog;

import settings.AccountSettings;

import utils.AppUtils;

import mellelor.universal.R;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Adds an M3U playlist, from its address or from a file on the device, under a name; once its
 * entries load (ActivityCallback type 1) it is saved among the users' lists and opened.
 */
public class AddPlaylistActivity extends BaseActivity {

    public static final int pageId = 0;

    /**
     * Compared with Boolean.TRUE.equals, so a null value counts as false.
     */
    public Boolean useFile = false;
    public Boolean editMode = false;
    public EditText nameInput, urlInput;
    public Uri selectedFile;
    public View fileBox;
    public TextView fileNameView;
    public LoadingDialog progressDialog;
    public ActionCallback preferences;
    public Database database;
    public AccountSettings settings;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_add_playlist;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.applyTheme(this);
        AppUtils.setupScreen(this);
        AppUtils.setupDisplay(this);

        findViewById(R.id.signin_add_playlist_root).setBackgroundResource(AppUtils.getBackgroundRes(this));

        progressDialog = new LoadingDialog(this);
        preferences = new ActionCallback(this, 24);
        database = new Database(this);
        settings = new AccountSettings(this);

        nameInput = findViewById(R.id.signin_playlist_name);
        urlInput = findViewById(R.id.signin_playlist_url);
        fileBox = findViewById(R.id.signin_file_box);
        fileNameView = findViewById(R.id.signin_file_name);

        findViewById(R.id.signin_source_file).setOnClickListener(new AddPlaylistClickListener(this, 0));
        findViewById(R.id.signin_source_url).setOnClickListener(new AddPlaylistClickListener(this, 1));
        findViewById(R.id.signin_add_playlist).setOnClickListener(new AddPlaylistClickListener(this, 2));
        findViewById(R.id.signin_saved_users).setOnClickListener(new AddPlaylistClickListener(this, 3));
        fileBox.setOnClickListener(new AddPlaylistClickListener(this, 4));

        // On TV the name field takes focus first, so remote navigation starts at the top of the
        // form.
        if (AppUtils.isTv(this)) {
            nameInput.requestFocus();
        }
    }

    /**
     * Loads the playlist from the chosen file or the typed address; ActivityCallback type 1 gets
     * the entries.
     */
    public final void submit() {
        // File mode needs a file picked first. selectedFile is unset until onActivityResult stores
        // one.
        String source = Boolean.TRUE.equals(useFile) ? selectedFile.toString() : urlInput.getText().toString();
        // The load runs off the main thread; the entries reach ActivityCallback type 1, not this
        // method.
        new PlaylistLoadTask(this, useFile, source, new ActivityCallback(1, this)).execute();
    }

    /** Keeps the form from being changed or sent again while a playlist loads. */
    public static void setControlsEnabled(AddPlaylistActivity activity, boolean enabled) {
        activity.nameInput.setEnabled(enabled);
        activity.urlInput.setEnabled(enabled);
        activity.fileBox.setEnabled(enabled);
        activity.findViewById(R.id.signin_source_file).setEnabled(enabled);
        activity.findViewById(R.id.signin_source_url).setEnabled(enabled);
        activity.findViewById(R.id.signin_add_playlist).setEnabled(enabled);
        activity.findViewById(R.id.signin_saved_users).setEnabled(enabled);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is answered by the document picker; the chosen Uri becomes the source.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                selectedFile = data.getData();
                fileNameView.setText(selectedFile.getLastPathSegment());
                fileBox.setBackgroundResource(R.drawable.signin_box_selected);
            } else {
                // A cancelled or empty pick keeps any file chosen earlier and only shows a toast.
                new Handler().post(new AddPlaylistToastRunnable(this, 1));
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once the storage permission is granted the file picker opens as the tap asked.
        if (requestCode == 102 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            new AddPlaylistClickListener(this, 4).onClick(fileBox);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back asks for confirmation instead of finishing the screen.
        DialogUtils.showExitDialog(this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on the down event, so the framework's own back handling does not also
        // run for it.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogUtils.showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onDestroy() {
        // A dialog still showing when the activity goes would leak its window, so it is cancelled
        // first.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }
}
