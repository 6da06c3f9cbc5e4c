/*
 * A landscape screen that lists streams in a two-column grid, shows a placeholder when the list is
 * empty, and has header buttons for notifications, downloads and switching the login. The streams
 * list and the grid are shared state: updateEmptyState decides what is visible from that list, so
 * it must run after whatever fills the list. streamStore is opened in onCreate and closed in
 * onDestroy. When the device is not a TV, onCreate also builds and sends up to two requests, each
 * gated by its own flags in AppConstants.
 */
package mellelor.universal.activity.ui;

import consent.ConsentCallback;
import consent.ConsentManager;

import app.task.BaseActivity;

import tasks.RestartTask;

import prefs.AppPrefs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdConfig;
import ads.AdConfigNpa;

import com.google.android.gms.internal.ads.yc;
import com.google.android.gms.internal.measurement.K1_2;

import database.Database;

import java.util.ArrayList;

import mellelor.universal.R;
import mellelor.universal.activity.DownloadActivity;
import mellelor.universal.activity.NotificationsActivity;
import mellelor.universal.activity.SelectPlayerActivity;

import dialog.DialogUtils;

import app.listeners.LoadTask;


import p3.f_2;

import p3.e_2;

import A3.a_2;

import utils.AppUtils;

import config.AppConstants;

public class SingleStreamActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Opened in onCreate and closed in onDestroy, so it can be used only between those two
     * callbacks.
     */
    public Database streamStore;
    /**
     * Raw list that starts empty on each onCreate; updateEmptyState reads only whether it is
     * empty.
     */
    public ArrayList streams;
    public RecyclerView recyclerView;
    public FrameLayout emptyContainer;
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_single_stream;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Force landscape orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.setupScreen(this);
        AppUtils.applyTheme(this);
        findViewById(R.id.root).setBackgroundResource(AppUtils.getBackgroundRes(this));

        streamStore = new Database(this);
        streams = new ArrayList<>();

        emptyContainer = findViewById(R.id.empty_container);
        recyclerView = findViewById(R.id.grid_view);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanCount(2);

        recyclerView.setLayoutManager(layoutManager);
        DialogUtils.setupRecyclerView(recyclerView);
        recyclerView.setHasFixedSize(true);

        // Started only after the store, the list and the grid exist, because it receives this
        // activity and could reach those fields.
        new LoadTask(9, this).execute();

        findViewById(R.id.notifications).setOnClickListener(this);
        findViewById(R.id.download).setOnClickListener(this);
        findViewById(R.id.switch_login).setOnClickListener(this);

        ImageView logoView = findViewById(R.id.logo);
        // The checks run in order and the first match wins; a tablet that matches none of the
        // three size checks gets no image here and keeps the layout's default.
        if (AppUtils.isTablet(this)) {
            if (AppUtils.isLargeTablet(this)) {
                logoView.setImageResource(R.drawable._128_logo_t_10);
            } else if (AppUtils.isMediumTablet(this)) {
                logoView.setImageResource(R.drawable._128_logo_dl);
            } else if (AppUtils.isSmallScreen(this)) {
                logoView.setImageResource(R.drawable._128_logo_2_dl);
            }
        } else {
            logoView.setImageResource(R.drawable._128_logo);
        }


        // On a TV, nothing inside this block runs.
        if (!AppUtils.isTv(this)) {
            new K1_2(this).l();

            // Sent if any one of the five flags is set.
            if (AppConstants.adOnLiveTv || AppConstants.adOnMovies || AppConstants.adOnSeries || AppConstants.adOnCatchUp || AppConstants.adOnRadio) {

                Context applicationContext = getApplicationContext();
                e_2 requestBuilder = new e_2(0);
                f_2 adRequest = new f_2(requestBuilder);

                yc.a(applicationContext, AppConstants.adUnitId, adRequest, new AdConfig());
            }

            // Independent of the block above, so both requests can be sent; this one differs only
            // by an extras Bundle with "npa" set to "1", which is handed to the builder through k.
            if (AppConstants.npaAdsEnabled) {
                Context applicationContext = getApplicationContext();
                Bundle ex = new Bundle();
                ex.putString("npa", "1");

                e_2 npaRequestBuilder = new e_2(0);
                npaRequestBuilder.k(ex);
                f_2 npaRequest = new f_2(npaRequestBuilder);

                a_2.load(applicationContext, AppConstants.npaAdUnitId,
                        npaRequest, new AdConfigNpa());
            }
        }

        // Runs on every device, TV included, after any requests above have been started.
        ConsentManager.getInstance().requestPermission(false, new ConsentCallback());

        // The no-argument Handler binds to the looper of the calling thread, which is the main
        // thread in onCreate, so the task runs there after 600 ms.
        new Handler().postDelayed(new RestartTask(19, this), 600);
    }

    public void updateEmptyState() {
        if (!streams.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            if (AppUtils.isTv(this)) findViewById(R.id.switch_login).requestFocus();
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // The placeholder is re-inflated on each call, so clearing first keeps exactly one
            // copy when this runs more than once.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v;
            v = inflater.inflate(R.layout.sl_empty_data, null);
            v.findViewById(R.id.btn_refresh).setVisibility(View.GONE);
            emptyContainer.addView(v);
        }
    }


    @Override
    public void onBackPressed() {
        // On a TV, back uses the default behaviour; on other devices it opens the exit dialog.
        if (AppUtils.isTv(this)) super.onBackPressed();
        else DialogUtils.showExitDialog(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.switch_login:
                new AppPrefs(this);
                // apply writes asynchronously, so the "none" login type may not be on disk yet
                // when SelectPlayerActivity starts.
                SharedPreferences.Editor editor = getSharedPreferences("streambox_sph", Context.MODE_PRIVATE).edit();
                editor.putString("login_type", "none");
                editor.apply();
                Intent intent = new Intent(this, SelectPlayerActivity.class);
                // CLEAR_TOP together with finish leaves this screen off the back stack after
                // switching.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                startActivity(intent);
                finish();
                break;

            case R.id.download:
                startActivity(new Intent(this, DownloadActivity.class));
                break;

            case R.id.notifications:
                startActivity(new Intent(this, NotificationsActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        // Boolean.TRUE.equals treats a null flag as false. The static flag is cleared before
        // recreate, so the recreated instance's onResume does not recreate again.
        if (Boolean.TRUE.equals(AppConstants.needsRecreate)) {
            AppConstants.needsRecreate = false;
            recreate();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        try {
            // A failure here is only printed, so super.onDestroy still runs.
            streamStore.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled on key down and consumed, so onBackPressed runs once per press; every
        // other key falls through to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    onBackPressed();
                    return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
