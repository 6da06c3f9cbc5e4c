/*
 * Shows a landscape screen with a six-column grid of downloaded items and a bar and two labels for
 * free and total space on external storage. onCreate sets up the views, then starts a LoadTask
 * straight away, or first asks for the media permission that fits the running API level and starts
 * the same task from onRequestPermissionsResult once it is granted. updateListVisibility picks the
 * grid or an empty view by whether items is empty, and refreshes the storage readout each time it
 * runs. onDestroy closes the loading dialog and the database that onCreate opened.
 */
package mellelor.universal.activity;

import app.listeners.LoadTask;
import app.listeners.StorageInfoRunnable;
import app.task.BaseActivity;
import app.ui.ClickHandler;

import androidx.core.content.ContextCompat;

import dialog.DialogUtils;

import utils.AppUtils;

import database.Database;

import loading.LoadingDialog;

import mellelor.universal.R;

import android.Manifest;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class DownloadActivity extends BaseActivity {
    /**
     * Opened in onCreate and closed in onDestroy; an exception on close is only printed.
     */
    public Database database;
    /**
     * Raw list created empty in onCreate; only its emptiness decides which view
     * updateListVisibility shows.
     */
    public ArrayList items;
    public static final int defaultValue = 0;
    public RecyclerView recyclerView;
    public FrameLayout emptyContainer;
    public LoadingDialog loadingDialog;
    public ProgressBar progressBar;
    public TextView freeSpaceText;
    public TextView totalSpaceText;
    /**
     * The no-argument constructor binds to the looper of the thread that builds the activity,
     * which is the main thread, so posted runnables run on the UI thread.
     */
    public final Handler handler = new Handler();
    /**
     * Set back to 0 in updateStorageInfo just before the animated readout is posted, so each
     * refresh starts from zero.
     */
    public int progress = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_download;
    }

    /**
     * Refreshes the storage readout with animation, then shows either the list or a freshly
     * inflated empty view.
     */
    public final void updateListVisibility() {
        // FALSE picks the animated branch of updateStorageInfo rather than setting the bar
        // directly.
        updateStorageInfo(Boolean.FALSE);
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Old children are removed first so the container keeps one empty view per call.
            emptyContainer.removeAllViews();
            // With a null root, the layout_* attributes on the inflated root are not applied, so
            // addView gives the view the container's default layout parameters.
            View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_empty, null);
            view.findViewById(R.id.emptyTitle).setVisibility(View.GONE);
            emptyContainer.addView(view);
        }
    }

    /**
     * Reads free and total bytes of external storage and turns the free share into a whole
     * percentage. Only Boolean.FALSE animates. TRUE and null both set the bar directly to the used
     * share. Any exception hides the freeSpace block. That includes an ArithmeticException from a
     * zero total.
     */
    public final void updateStorageInfo(Boolean isSpaceCheck) {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long availableSpace = stat.getAvailableBytes();
            long totalSpace = stat.getTotalBytes();
            // Integer division truncates. For example, 32 GiB free of 128 GiB gives 3435973836800
            // / 137438953472 = 25, and 33.9% free gives 33.
            int percentage = (int) ((availableSpace * 100) / totalSpace);

            if (Boolean.FALSE.equals(isSpaceCheck)) {
                progress = 0;
                // The runnable gets the free percentage and starts after 10 ms, while the direct
                // branch below shows the used share instead.
                handler.postDelayed(new StorageInfoRunnable(this, percentage, 0), 10);
            } else {
                // direct set
                progressBar.setProgress(100 - percentage);
            }

            // Convert to GB
            double availableGB = availableSpace / (1024.0 * 1024.0 * 1024.0);
            // 137438953472 bytes divides to exactly 128.0.
            double totalGB = totalSpace / (1024.0 * 1024.0 * 1024.0);

            // Update TextViews
            freeSpaceText.setText(String.format("%.2f GB", availableGB) + getString(R.string.available_space));
            totalSpaceText.setText(String.format("%.2f GB", totalGB) + getString(R.string.total_space));
            // Made visible again on success, because an earlier failed read may have hidden it.
            findViewById(R.id.freeSpace).setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
            findViewById(R.id.freeSpace).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is fixed before the display, window and screen setup helpers run.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupDisplay(this);
        AppUtils.setupWindow(this);
        AppUtils.setupScreen(this);
        findViewById(R.id.rootLayout).setBackgroundResource(AppUtils.getBackgroundRes(this));
        findViewById(R.id.backBtn).setOnClickListener(new ClickHandler(7, this));
        // On TV the on-screen back button is hidden, and the back key handled in onKeyDown is how
        // the user leaves the screen.
        if (AppUtils.isTv(this)) {
            findViewById(R.id.backBtn).setVisibility(View.GONE);
        }
        loadingDialog = new LoadingDialog(this);
        database = new Database(this);
        items = new ArrayList();

        progressBar = findViewById(R.id.storageProgressBar);
        // Matches the 0–100 percentages computed in updateStorageInfo.
        progressBar.setMax(100);

        freeSpaceText = findViewById(R.id.free_space_text);
        totalSpaceText = findViewById(R.id.total_space_text);

        emptyContainer = findViewById(R.id.emptyContainer);

        recyclerView = findViewById(R.id.recyclerView);

        // The span count is set here and again through setSpanCount, both to 6.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        gridLayoutManager.setSpanCount(6);
        recyclerView.setLayoutManager(gridLayoutManager);

        DialogUtils.setupRecyclerView(recyclerView);
        // Tells the RecyclerView that adapter changes do not change its own size, so it can skip a
        // full relayout.
        recyclerView.setHasFixedSize(true);
        // Starts as granted; each branch sets it to false only after it has had to request a
        // permission.
        Boolean mediaPermission = true;
        // API 33 and up checks READ_MEDIA_VIDEO, API 29–32 checks READ_EXTERNAL_STORAGE, and older
        // versions check WRITE_EXTERNAL_STORAGE; every request uses code 1, which
        // onRequestPermissionsResult checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = { Manifest.permission.READ_MEDIA_VIDEO };
                requestPermissions(permissions, 1);
                mediaPermission = false;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = { Manifest.permission.READ_EXTERNAL_STORAGE };
                requestPermissions(permissions, 1);
                mediaPermission = false;
            }
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
            requestPermissions(permissions, 1);
            mediaPermission = false;
        }
        // The load starts here only when no request was made; otherwise the permission result
        // starts the same task.
        if (mediaPermission.equals(true)) {
            new LoadTask(2, this).execute();
        }
    }

    @Override
    public final void onDestroy() {
        // A dialog still showing is cancelled so it does not outlive the activity's window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        try {
            // Closed after the dialog, just before super.onDestroy.
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen on press rather than release.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        // Other keys, and the back key's release, go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] perms, int[] result) {
        // Other request codes are ignored here and reach only super.
        if (requestCode == 1) {
            // Only the first result is checked, since one permission is requested. An interrupted
            // request returns an empty array, which counts as a denial and shows the toast.
            if (result.length > 0 && result[0] == PackageManager.PERMISSION_GRANTED) {
                new LoadTask(2, this).execute();
            } else {
                Toast.makeText(this, getResources().getString(R.string.permission_denied),
                        Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, perms, result);
    }
}
