package mellelor.universal.activity.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.task.BaseActivity;
import app.ui.adapters.CastAdapter;
import app.ui.adapters.LocalVideo;
import config.AppConstants;
import dialog.DialogUtils;
import mellelor.universal.R;
import mellelor.universal.activity.SelectPlayerActivity;
import player.ui.ActionListener;
import utils.AppUtils;

/**
 * Home screen of the "videos" login: the video files on the device's storage, as the media store
 * lists them, newest first. A tap plays the file in the local player (ClickDispatcher 17).
 */
public class LocalStorageActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_FLAG = 0;

    public final ArrayList<LocalVideo> videos = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_storage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.applyTheme(this);
        AppUtils.setupScreen(this);
        findViewById(R.id.homes_root).setBackgroundResource(AppUtils.getBackgroundRes(this));

        recyclerView = findViewById(R.id.grid_view);
        // Two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        DialogUtils.setupRecyclerView(recyclerView);
        findViewById(R.id.switch_login).setOnClickListener(this);

        // From API 33 video files are read with READ_MEDIA_VIDEO, before that with the storage
        // permission; the list is shown once the user has answered.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_VIDEO" : "android.permission.READ_EXTERNAL_STORAGE";
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            // 104 is the request code; onRequestPermissionsResult reacts only to that code.
            requestPermissions(new String[]{permission}, 104);
        } else {
            showVideos();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 104) {
            // The list is shown whatever the answer was; grantResults is not read.
            showVideos();
        }
    }

    /** Lists the videos, or the empty text when there are none (or no permission to read them). */
    public final void showVideos() {
        loadVideos();
        recyclerView.setAdapter(new CastAdapter(videos, new ActionListener(17, this), 3));
        recyclerView.setVisibility(videos.isEmpty() ? View.GONE : View.VISIBLE);
        findViewById(R.id.empty_container).setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
        // On TV, focus goes to the switch button when the list is empty, since the grid is hidden
        // then.
        if (AppUtils.isTv(this)) {
            (videos.isEmpty() ? findViewById(R.id.switch_login) : recyclerView).requestFocus();
        }
    }

    /** Fills videos with the title and path of each video the media store knows. */
    public final void loadVideos() {
        // Cleared first, so a repeated call rebuilds the list instead of adding every file again.
        videos.clear();
        // The column order fixes the indices read below: 0 is the display name, 1 the file path.
        String[] columns = {MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA};
        // try-with-resources closes the cursor even when reading throws. A null cursor adds
        // nothing.
        try (Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    videos.add(new LocalVideo(cursor.getString(0), cursor.getString(1)));
                }
            }
        } catch (Exception e) {
            // Without the permission the list stays empty.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.switch_login) {
            // Leaving the local videos: the next start asks again how to sign in.
            SharedPreferences.Editor editor = getSharedPreferences("streambox_sph", Context.MODE_PRIVATE).edit();
            editor.putString("login_type", "none");
            editor.apply();
            Intent intent = new Intent(this, SelectPlayerActivity.class);
            // finish() drops this screen, so back from the player choice does not return to the
            // local videos.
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
        if (AppUtils.isTv(this)) {
            super.onBackPressed();
        } else {
            DialogUtils.showExitDialog(this);
        }
    }

    @Override
    public void onResume() {
        // The flag is cleared before recreate() so the rebuilt screen does not recreate again.
        if (Boolean.TRUE.equals(AppConstants.needsRecreate)) {
            AppConstants.needsRecreate = false;
            recreate();
        }
        super.onResume();
    }
}
