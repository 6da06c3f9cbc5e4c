package mellelor.universal.activity.catchup;

import app.listener.ActivityCallback;
import app.task.BaseActivity;
import app.task.MultiTask;
import app.task2.ApiClient;
import app.ui.ClickHandler;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import loading.LoadingDialog;
import settings.AccountSettings;
import toast.ToastUtils;
import utils.AppUtils;

import mellelor.universal.R;

//Catch-up guide of one channel: its days, and the programmes of the chosen day to replay
public class CatchUpEpgActivity extends BaseActivity {

    /**
     * The signed-in account; its server, username and password build the guide request and the
     * timeshift address of a replayed programme.
     */
    public AccountSettings credentials;
    /**
     * This comes from the "stream_id" extra. It names the channel in the guide request.
     */
    public String streamId;
    public LoadingDialog progressDialog;
    /**
     * Every programme of the channel's guide that can be replayed, as MultiTask mode 4 parses
     * them; LoadTask 5 makes the days of categories from them.
     */
    public ArrayList<Object> arrayList;
    /**
     * The guide's days (SeriesCategoryModel, id yyyy-MM-dd), oldest first.
     */
    public ArrayList<Object> categories;
    /**
     * The programmes of the chosen day, as the programme list shows them (BitmapTask mode 2).
     */
    public ArrayList<Object> programs;
    public RecyclerView categoryList;
    public RecyclerView programList;
    public LinearLayout emptyContainer;

    @Override
    public final int getLayoutId() {
        return R.layout.role_catch_up_epg;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.setupDisplay(this);
        AppUtils.applyTheme(this);

        findViewById(R.id.rootView).setBackgroundResource(AppUtils.getBackgroundRes(this));

        findViewById(R.id.btn_back).setOnClickListener(new ClickHandler(16, this));
        // On television the remote back key replaces the on-screen back button.
        if (AppUtils.isTv(this)) {
            findViewById(R.id.btn_back).setVisibility(View.GONE);
        }

        Intent intent = getIntent();
        streamId = intent.getStringExtra("stream_id");
        TextView title = findViewById(R.id.title);
        // The title reads as the catch-up label, then " | ", then the "stream_name" extra.
        title.setText(getString(R.string.app_catch_up) + " | " + intent.getStringExtra("stream_name"));

        credentials = new AccountSettings(this);
        progressDialog = new LoadingDialog(this);
        // The three lists start empty, and the request callbacks fill them.
        arrayList = new ArrayList<>();
        categories = new ArrayList<>();
        programs = new ArrayList<>();
        emptyContainer = findViewById(R.id.empty_container);

        categoryList = findViewById(R.id.rv_days);
        categoryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        categoryList.setHasFixedSize(true);

        programList = findViewById(R.id.rv_programs);
        programList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        programList.setHasFixedSize(true);

        // The network is checked only once here. Without it, a toast and the empty view show, and
        // nothing retries.
        if (AppUtils.isNetworkAvailable(this)) {
            // get_simple_data_table returns the channel's full guide for stream_id.
            // ActivityCallback 16 handles the reply.
            new MultiTask(this, new ActivityCallback(16, this), ApiClient.buildActionFormWithField("get_simple_data_table", "stream_id", streamId, credentials.getUsername(), credentials.getPassword())).execute();
        } else {
            ToastUtils.show(this, getString(R.string.error_no_internet), Toast.LENGTH_SHORT);
            setEmpty();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back returns to the channel list below this screen.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }

            if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.openMenu(this);
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows that the channel has no programme to replay, in place of the two lists.
     */
    public final void setEmpty() {
        // Both lists are hidden, so the empty view takes their place.
        categoryList.setVisibility(View.GONE);
        programList.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDestroy() {
        // The loading dialog is cancelled before the window goes away, so it does not outlive the
        // activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }
}
