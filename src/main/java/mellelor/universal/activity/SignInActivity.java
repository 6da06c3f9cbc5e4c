/*
 * Shows the sign-in form in one of two modes chosen by the "from" intent extra: "stream" selects
 * stream mode, and anything else, including no extra, keeps XUI mode. The mode decides which
 * preference flag and database table feed the horizontal DNS list, whose fixed first entry
 * "Outros" is preselected. onCreate also renders a QR code of the stored app_name followed by the
 * device ID and attaches ClickDispatcher and SignInClickListener instances to the info, password,
 * submit and suggestion buttons. Back opens the exit dialog through either onBackPressed or
 * onKeyDown, and setControlsEnabled swaps between the form and the submit-button layout.
 */
package mellelor.universal.activity;

import app.task2.ApiClient;

import app.core.ActivityWrapper;

import app.task.BaseActivity;

import app.listeners.ClickDispatcher;
import app.listeners.SignInClickListener;

import app.ui.adapters.MultiTypeListAdapter;

import models.CategoryModel;

import dialog.DialogUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import utils.AppUtils;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import database.Database;

import java.util.ArrayList;
import java.util.List;

import com.google.zxing.MultiFormatWriter;

import loading.LoadingDialog;

import settings.AccountSettings;

import mellelor.universal.R;

public class SignInActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;
    public static final int pageId = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public final void onBackPressed() {
        DialogUtils.showExitDialog(this);
    }

    public String deviceId = "N/A";
    public String appName;
    public LoadingDialog loadingDialog;
    public MultiTypeListAdapter dnsAdapter;
    public AccountSettings settings;
    public LinearLayout formLayout;
    /**
     * Looked up in onCreate; on a TV the name field is given focus first.
     */
    public EditText nameInput, passwordInput, serverInput, ipInput;
    public Database database;
    public ApiClient dataLoader;
    /**
     * True unless the screen was opened with from equal to "stream"; it selects which DNS flag and
     * table are read.
     */
    public Boolean isXuiMode = true;
    /**
     * Starts false, so the password toggle first shows the hidden icon.
     */
    public Boolean showPassword = false;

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

        // ==== get xui mode =========

        Intent intent = getIntent();

        String from = intent.getStringExtra("from");

        // The null check comes first, so a missing extra leaves XUI mode on.
        if (from != null && from.equals("stream")) {
            isXuiMode = false;
        }

        // ===== initiate requirements =====

        loadingDialog = new LoadingDialog(this);
        dataLoader = new ApiClient(this, 15);
        settings = new AccountSettings(this);
        database = new Database(this);

        // ===== setup layout =====
        nameInput = findViewById(R.id.username);
        passwordInput = findViewById(R.id.password);
        serverInput = findViewById(R.id.api_url);
        ipInput = findViewById(R.id.api_ip);

        // The link_qrcode value is handed to the info button's listener; the QR image is built
        // from appName and deviceId instead.
        String qrcode = settings.preferences.getString("link_qrcode", "");
        // A blank app_name becomes ""; any other value is kept untrimmed and becomes the prefix of
        // the QR content.
        appName = settings.preferences.getString("app_name", "").trim().isEmpty()
                ? "" : settings.preferences.getString("app_name", "");

        final TextView link_compartilhar = findViewById(R.id.link_compartilhar);
        // A label that is blank after trimming shows as an empty string; otherwise getLabel's
        // value is shown as returned.
        link_compartilhar.setText(settings.getLabel().trim().isEmpty() ? "" : settings.getLabel());

        deviceId = AppUtils.getDeviceId(this);

        ImageView qrcode_image = findViewById(R.id.qrcode_image);
        try {
            // Same encoding as the other screens: app_name then device ID, drawn black on white,
            // with module (x, y) at pixel index y*width + x.
            String contentQRCode = appName + deviceId;
            BarcodeFormat barcodeFormat = BarcodeFormat.QR_CODE;
            BitMatrix result = new MultiFormatWriter().encode(contentQRCode, barcodeFormat, 500, 500);

            int width = result.getWidth();
            int height = result.getHeight();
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
            // A failed encode is only logged; the rest of onCreate still runs.
            e.printStackTrace();
        }

        // ===== info button =====

        View infoBtn = findViewById(R.id.username_info);
        infoBtn.setOnClickListener(new ClickDispatcher(this, 1, qrcode));

        // ===== show password button =====

        ImageView showBtn = findViewById(R.id.show_password_button);
        // The initial icon follows showPassword, and the listener receives this same ImageView.
        showBtn.setImageResource(Boolean.TRUE.equals(showPassword) ? R.drawable.ic_password_visible : R.drawable.ic_password_hidden);
        showBtn.setOnClickListener(new ClickDispatcher(this, 2, showBtn));

        // ===== setup form layout =====

        formLayout = findViewById(R.id.url_form_layout);

        // ===== submit button =====

        View submitBtn = findViewById(R.id.submit_button);
        submitBtn.setOnClickListener(new SignInClickListener(this, 0));

        // ===== suggestions button =====

        View suggestBtn = findViewById(R.id.suggest_button);
        suggestBtn.setOnClickListener(new SignInClickListener(this, 1));

        // ====== setup dns =====

        RecyclerView list = findViewById(R.id.dns_list);
        list.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        list.setLayoutManager(layoutManager);
        list.setNestedScrollingEnabled(false);

        ArrayList<CategoryModel> dns = new ArrayList<CategoryModel>();
        // The fixed first entry is added in every case, even when the list is hidden or the table
        // query fails, so position 0 exists for the preselection below.
        dns.add(new CategoryModel("Outros", ""));

        try {
            // Each mode reads its own flag, defaulting to false: with the flag off the list is
            // hidden, and with it on the matching table's rows are appended after the fixed entry.
            // Example: XUI mode, is_xui_dns true and three rows gives four entries.
            if (Boolean.TRUE.equals(isXuiMode)) {
                if (Boolean.TRUE.equals(settings.preferences.getBoolean("is_xui_dns", false))) {
                    List<CategoryModel> xuiDns = new ArrayList<CategoryModel>(
                            database.queryTable("tbl_dns_xui")
                    );
                    if (!xuiDns.isEmpty()) {
                        dns.addAll(xuiDns);
                    }
                } else {
                    list.setVisibility(View.GONE);
                }
            } else {
                if (Boolean.TRUE.equals(settings.preferences.getBoolean("is_stream_dns", false))) {
                    List<CategoryModel> streamDns = new ArrayList<CategoryModel>(
                            database.queryTable("tbl_dns_stream")
                    );
                    if (!streamDns.isEmpty()) {
                        dns.addAll(streamDns);
                    }
                } else {
                    list.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            // Any failure while querying is printed and leaves dns with what was added so far, at
            // least the fixed first entry.
            e.printStackTrace();
        }

        dnsAdapter =
                new MultiTypeListAdapter(this, dns, new ActivityWrapper(17, this));

        list.setAdapter(dnsAdapter);
        // Position 0 is marked selected and the adapter refreshed, so the fixed entry starts as
        // the choice.
        dnsAdapter.selectedPosition = 0;
        dnsAdapter.notifyDataSetChanged();

        if (AppUtils.isTv(this)) {
            nameInput.requestFocus();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key-down always opens the exit dialog, on a TV too; other keys go to the
        // superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogUtils.showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With show true the form is shown and the submit-button layout hidden, and on a TV the submit
     * button is asked for focus; with false the visibilities swap. It is static and works on the
     * activity passed in.
     */
    public static void setControlsEnabled(SignInActivity activity, boolean show) {
        if (show) {
            activity.findViewById(R.id.form_layout).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.submit_button_layout).setVisibility(View.GONE);
            if (AppUtils.isTv(activity)) {
                activity.findViewById(R.id.submit_button).requestFocus();
            }
        } else {
            activity.findViewById(R.id.form_layout).setVisibility(View.GONE);
            activity.findViewById(R.id.submit_button_layout).setVisibility(View.VISIBLE);
        }
    }
}
