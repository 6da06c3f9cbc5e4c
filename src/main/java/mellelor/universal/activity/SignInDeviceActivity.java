/*
 * Runs the device sign-in screen. It shows the device ID, a label and a QR code of the stored
 * app_name followed by that ID, and asks for the user bound to this device. When the network is
 * available, a DataLoadTask sends a get_device_user request built by ApiClient and passes the
 * reply to a SignInHolder for this activity; otherwise a toast appears and the empty state is
 * shown at once. updateEmptyState reads items, so the list is shown only once something has been
 * put there. Four buttons get SignInDeviceClickListener instances numbered 0 to 3, and
 * onBackPressed always opens the exit dialog.
 */
package mellelor.universal.activity;

import app.task2.ApiClient;

import app.task.BaseActivity;

import app.listeners.SignInHolder;
import app.listeners.SignInDeviceClickListener;
import app.listeners.DataLoadTask;

import dialog.DialogUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import utils.AppUtils;

import toast.ToastUtils;


import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import loading.LoadingDialog;

import java.util.ArrayList;

import com.google.zxing.MultiFormatWriter;

import settings.AccountSettings;

import mellelor.universal.R;

public class SignInDeviceActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;
    public static final int pageId = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sign_in_device;
    }

    @Override
    public final void onBackPressed() {
        DialogUtils.showExitDialog(this);
    }

    public String deviceId = "N/A";
    public LoadingDialog loadingDialog;
    public ApiClient dataLoader;
    public AccountSettings settings;
    public String zapUrl;
    /**
     * Raw list that updateEmptyState checks; onCreate creates it empty.
     */
    public ArrayList items;
    public FrameLayout emptyContainer;
    public ProgressBar progressBar;
    public RecyclerView list;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils.setupWindow(this);
        AppUtils.applyTheme(this);
        AppUtils.setupScreen(this);
        AppUtils.setupDisplay(this);

        View backgroundLayout = findViewById(R.id.back_layout);
        backgroundLayout.setBackgroundResource(AppUtils.getBackgroundRes(this));

        // ===== set requirements ========

        loadingDialog = new LoadingDialog(this);
        deviceId = AppUtils.getDeviceId(this);

        TextView playerId = findViewById(R.id.player_id);
        // Prefixed with "ID - ", so device ID "123" shows as "ID - 123".
        playerId.setText("ID - " + deviceId);

        TextView label = findViewById(R.id.link_compartilhar);

        settings = new AccountSettings(this);
        items = new ArrayList();

        emptyContainer = findViewById(R.id.empty_view);
        progressBar = findViewById(R.id.progressbar);
        list = findViewById(R.id.grid_list);
        list.setHasFixedSize(true);

        // A label that is blank after trimming shows as an empty string; otherwise getLabel's
        // value is shown as returned.
        label.setText(settings.getLabel().trim().isEmpty() ? "" : settings.getLabel());

        // Blank app_zap becomes ""; any other value is kept untrimmed.
        zapUrl = settings.preferences.getString("app_zap", "").trim().isEmpty()
                ? "" : settings.preferences.getString("app_zap", "");

        dataLoader = new ApiClient(this, 15);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        list.setLayoutManager(layoutManager);
        DialogUtils.setupRecyclerView(list);
        list.setHasFixedSize(true);
        list.setNestedScrollingEnabled(false);

        // The request is made only after items, emptyContainer, progressBar and list are assigned,
        // because the offline branch calls updateEmptyState at once and that method uses all four.
        if (AppUtils.isNetworkAvailable(this)) {
            // The request carries the action name, three empty strings and the device ID; the
            // reply goes to the SignInHolder built with 4.
            new DataLoadTask(new SignInHolder(4, this), dataLoader.buildReportRequest("get_device_user", "", "", "", deviceId)).execute();
        } else {
            ToastUtils.show(this, getString(2131951787), Toast.LENGTH_SHORT);
            updateEmptyState();
        }

        // The QR code is built whether or not the request was sent.
        String qrcodeAppName = settings.preferences.getString("app_name", "");
        ImageView qrcode_image = findViewById(R.id.qrcode_image);

        try {
            String contentQRCode = qrcodeAppName + deviceId;
            BarcodeFormat barcodeFormat = BarcodeFormat.QR_CODE;
            BitMatrix result = new MultiFormatWriter().encode(contentQRCode, barcodeFormat, 500, 500);

            int width = result.getWidth();
            int height = result.getHeight();
            // Row-major pixel buffer: module (x, y) goes to y*width + x, black if set and white if
            // not.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = result.get(x, y) ? 0xff000000 : 0xFFFFFFFF;
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            qrcode_image.setImageBitmap(bitmap);

        } catch (WriterException e) {
            // An encoding failure is only logged; the buttons below are still wired.
            e.printStackTrace();
        }

        View refreshBtn = findViewById(R.id.refresh_button);
        refreshBtn.setOnClickListener(new SignInDeviceClickListener(this, 0));

        View stream = findViewById(R.id.stream);
        stream.setOnClickListener(new SignInDeviceClickListener(this, 1));

        View help = findViewById(R.id.help);
        help.setOnClickListener(new SignInDeviceClickListener(this, 2));

        // ===== setup panel button =====

        View panel = findViewById(R.id.panel);
        panel.setOnClickListener(new SignInDeviceClickListener(this, 3));
    }

    public final void updateEmptyState() {
        // With entries, the list is shown and both the spinner and the empty view are hidden.
        if (!items.isEmpty()) {
            list.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            // With no entries the spinner is hidden and a freshly inflated empty_no_data view
            // replaces any earlier one, with its no_data child hidden; the list's own visibility
            // is not changed in this branch.
            progressBar.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.empty_no_data, null);
            View noData = v.findViewById(R.id.no_data);
            noData.setVisibility(View.GONE);
            emptyContainer.addView(v);
        }
    }

}
