/*
 * Builds the landscape mode-selection screen. It reads flags and text from the "streambox_sph"
 * preferences, fills a four-column grid of menu entries, shows the device ID, and renders a QR
 * code of the stored app_name followed by that ID. The same menu list goes to both the CastAdapter
 * and the ClickAction, so both see entries in the order built here. Back handling depends on
 * whether AppUtils reports a TV: a TV gets the default back behaviour and other devices get an
 * exit dialog, through onBackPressed or onKeyDown alike.
 */
package mellelor.universal.activity;

import actions.ClickAction;

import app.ui.ClickHandler;

import app.task.BaseActivity;


import models.MenuItem;

import dialog.DialogUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import utils.AppUtils;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.CastAdapter;

import java.util.ArrayList;
import java.util.List;

import com.google.zxing.MultiFormatWriter;

import mellelor.universal.R;

public class SelectPlayerActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_select_player;
    }

    @Override
    public final void onBackPressed() {
        if (AppUtils.isTv(this)) {
            super.onBackPressed();
        } else {
            DialogUtils.showExitDialog(this);
        }
    }

    /**
     * Starts as "N/A" and is replaced in onCreate by AppUtils.getDeviceId; the same value is shown
     * on screen and appended to the QR content.
     */
    public String deviceId = "N/A";
    /**
     * Filled in onCreate from the link_suporte and app_zap preferences respectively.
     */
    public String supportUrl;
    public String zapUrl;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils.setupWindow(this);
        AppUtils.applyTheme(this);
        AppUtils.setupScreen(this);

        final boolean isTv = AppUtils.isTv(this);

        View backgroundLayout = findViewById(R.id.back_layout);
        backgroundLayout.setBackgroundResource(AppUtils.getBackgroundRes(this));

        deviceId = AppUtils.getDeviceId(this);

        TextView playerId = findViewById(R.id.player_id);
        playerId.setText(deviceId);

        final SharedPreferences pref = this.getSharedPreferences("streambox_sph", MODE_PRIVATE);

        String shareLink = pref.getString("link_compartilhar", "");
        final TextView link_compartilhar = findViewById(R.id.link_compartilhar);
        link_compartilhar.setText(shareLink);

        String qrcodeAppName = pref.getString("app_name", "");

        RecyclerView list = findViewById(R.id.select_player_list);
        // Four columns: with every optional flag at its default of true the menu has ten entries,
        // laid out as rows of 4, 4 and 2; with all six optional flags false only the four fixed
        // entries remain, filling one row.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setSpanCount(4);
        list.setLayoutManager(layoutManager);
        list.setItemAnimator(new DefaultItemAnimator());
        list.setHasFixedSize(true);

        // A value that is empty or only whitespace becomes ""; any other value is kept untrimmed,
        // so "  " becomes "" while " abc " keeps its spaces.
        zapUrl = pref.getString("app_zap", "").trim().isEmpty() ? "" : pref.getString("app_zap", "");
        supportUrl = pref.getString("link_suporte", "").trim().isEmpty() ? "" : pref.getString("link_suporte", "");

        List<MenuItem> menu = new ArrayList<MenuItem>();
        // Each optional entry is added only when its flag is true, and getBoolean defaults to
        // true, so a missing key still shows the entry; the four entries added without a check
        // always appear, and insertion order is the on-screen order.
        if (Boolean.TRUE.equals(pref.getBoolean("select_device_id", true))) {
            menu.add(new MenuItem(getString(2131951963), R.drawable.ic_mode_device_id, false));
        }
        if (Boolean.TRUE.equals(pref.getBoolean("select_xui", true))) {
            menu.add(new MenuItem(getString(2131951964), R.drawable.ic_mode_xtream, false));
        }
        if (Boolean.TRUE.equals(pref.getBoolean("select_stream", true))) {
            menu.add(new MenuItem(getString(2131951617), R.drawable.ic_mode_stream, false));
        }
        menu.add(new MenuItem(getString(2131951662), R.drawable.ic_mode_support, true));
        menu.add(new MenuItem(getString(2131952216), R.drawable.ic_mode_contact, true));
        if (Boolean.TRUE.equals(pref.getBoolean("select_playlist", true))) {
            menu.add(new MenuItem(getString(2131951986), R.drawable.ic_mode_playlist, false));
        }
        if (Boolean.TRUE.equals(pref.getBoolean("select_single", true))) {
            menu.add(new MenuItem(getString(2131952129), R.drawable.ic_mode_single_url, false));
        }
        menu.add(new MenuItem(getString(2131951952), R.drawable.ic_mode_users, true));
        menu.add(new MenuItem(getString(2131951619), R.drawable.ic_mode_downloads, true));
        if (Boolean.TRUE.equals(pref.getBoolean("is_local_storage", true))) {
            menu.add(new MenuItem(getString(2131951620), R.drawable.ic_mode_local_storage, true));
        }

        // The adapter and the click action receive the same list instance, so both work from the
        // same entries in the same order.
        CastAdapter listAdapter = new CastAdapter(menu, new ClickAction(this, 19, menu), 2);
        list.setAdapter(listAdapter);

        // On a TV the grid takes focus so remote navigation starts on the menu.
        if (isTv) {
            list.requestFocus();
        }

        View backBtn = findViewById(R.id.back);
        backBtn.setOnClickListener(new ClickHandler(12, this));

        ImageView qrcode_image = findViewById(R.id.qrcode_image);
        try {
            // QR content is the stored app_name followed directly by the device ID, with no
            // separator.
            String contentQRCode = qrcodeAppName + deviceId;
            BarcodeFormat barcodeFormat = BarcodeFormat.QR_CODE;
            // Requests a 500 by 500 matrix; the loop below reads the size back from the matrix
            // rather than assuming 500.
            BitMatrix result = new MultiFormatWriter().encode(contentQRCode, barcodeFormat, 500, 500);

            int width = result.getWidth();
            int height = result.getHeight();
            // Pixels are stored row by row, so module (x, y) lands at index y*width + x; for a
            // 500-wide matrix, (3, 2) goes to 1003. Set modules become opaque black, unset ones
            // opaque white.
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
            // If encoding fails the stack trace is printed and the image view is left without a QR
            // bitmap, while the rest of the screen is already set up.
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events for back and home are consumed; back is routed through
        // onBackPressed so the TV split applies here too, and every other key goes to the
        // superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    onBackPressed();
                    return true;
                case KeyEvent.KEYCODE_HOME:
                    AppUtils.openMenu(this);
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
