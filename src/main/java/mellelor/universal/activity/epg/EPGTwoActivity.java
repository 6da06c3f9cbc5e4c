package mellelor.universal.activity.epg;

import app.listener.ActivityCallback;
import app.task.BaseActivity;
import app.task.BitmapTask;
import app.task.MultiTask;
import app.task2.ApiClient;
import app.ui.adapters.MultiTypeListAdapter;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import callback.ActionCallback;
import model.LiveStream;
import settings.AccountSettings;
import toast.ToastUtils;
import utils.AppUtils;

import mellelor.universal.R;

//Channels of a category beside what the chosen channel is showing now
public class EPGTwoActivity extends BaseActivity {

    /**
     * The cached panel lists (json_live) the channels are read from.
     */
    public ActionCallback actionCallback;
    public AccountSettings settings;
    /**
     * The "0" is replaced in onCreate by the "cat_id" extra, which is null when the extra is
     * absent.
     */
    public String categoryId = "0";
    /**
     * This holds the channels of the category. loadEpg casts each entry to LiveStream.
     */
    public ArrayList streams;
    public MultiTypeListAdapter adapter;
    public int selectedIndex = 0;
    public RecyclerView channelList;
    public ProgressBar progressBar;
    public TextView titleText;
    public TextView timeText;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_epg_two;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.applyTheme(this);
        AppUtils.setupDisplay(this);
        findViewById(R.id.bg_layout).setBackgroundResource(AppUtils.getBackgroundRes(this));

        categoryId = getIntent().getStringExtra("cat_id");

        // Mode 24 reads the cached json_live lists.
        actionCallback = new ActionCallback(this, 24);
        settings = new AccountSettings(this);
        streams = new ArrayList<>();
        progressBar = findViewById(R.id.spinkit);
        titleText = findViewById(R.id.epg_now_title);
        timeText = findViewById(R.id.epg_now_time);

        channelList = findViewById(R.id.recycler_logo);
        channelList.setHasFixedSize(true);
        channelList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The task starts last, after every field and view it may use has been set.
        new BitmapTask(this).execute();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.openMenu(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks the panel for the short guide of the channel at position; ActivityCallback 18 shows
     * the programme on now, its title and "start - end".
     */
    public final void loadEpg(int position) {
        // Without a network, only a toast shows, and the programme shown before stays on screen.
        if (AppUtils.isNetworkAvailable(this)) {
            ActivityCallback callback = new ActivityCallback(18, this);
            // position must be a valid index into streams.
            new MultiTask(this, callback, ApiClient.buildActionFormWithField("get_short_epg", "stream_id", ((LiveStream) streams.get(position)).streamId, settings.getUsername(), settings.getPassword())).execute();
        } else {
            ToastUtils.show(this, getString(R.string.error_no_internet), Toast.LENGTH_SHORT);
        }
    }
}
