/*
 * Shows a landscape programme guide that builds one shared list of sections, each channel's logo
 * followed by its listings. onCreate sets up the window, two vertical lists, the banner and a
 * background bitmap task, and reads the category id. addLogoSection appends a logo section for the
 * stream at selectedIndex and, when online, requests that stream's listing table.
 * addListingsSection appends the listings, or a placeholder row, to the same sections list, which
 * the listings adapter displays. Streams must already be filled before addLogoSection runs.
 */
package mellelor.universal.activity.epg;

import app.task2.ApiClient;

import app.ui.ClickHandler;

import app.task.BaseActivity;
import app.task.MultiTask;

import app.task.BitmapTask;

import app.listener.ActivityCallback;

import dialog.DialogUtils;

import app.ui.adapters.MultiTypeListAdapter;

import T9.ListingsAdapter;
import T9.Section;

import config.AppConstants;

import models.EpgModel;
import model.LiveStream;

import toast.ToastUtils;

import utils.AppUtils;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;

import mellelor.universal.R;

import callback.ActionCallback;

import settings.AccountSettings;

public class EPGOneActivity extends BaseActivity {

	public static final int DEFAULT_INDEX;
	public ActionCallback actionCallback;
	public AccountSettings settings;
	public ApiClient adHelper;
	public ArrayList streams;
	public MultiTypeListAdapter adapter;
	/**
	 * Shared by addLogoSection, addListingsSection and the listings adapter; sections are only
	 * appended here, never removed.
	 */
	public final ArrayList sections = new ArrayList<>();
	public RecyclerView logoList;
	public ProgressBar progressBar;
	public String categoryId = "0";
	public RecyclerView listingsList;

	static {
		DEFAULT_INDEX = 0;
		CookieManager cookieManager = new CookieManager();
		cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_epg_one;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		AppUtils.setupWindow(this);
		AppUtils.applyTheme(this);
		AppUtils.setupDisplay(this);
		findViewById(R.id.bg_layout).setBackgroundResource(AppUtils.getBackgroundRes(this));
		findViewById(R.id.back_img).setOnClickListener(new ClickHandler(18, this));

		// On TV devices the on-screen back button is hidden, and the BACK key handled in onKeyDown
		// closes the screen instead.
		if (AppUtils.isTv(this))
			findViewById(R.id.back_img).setVisibility(View.GONE);
			
		// getStringExtra returns null when the intent has no "cat_id" extra, which replaces the
		// "0" default.
		categoryId = getIntent().getStringExtra("cat_id");

		actionCallback = new ActionCallback(this, 24);
		settings = new AccountSettings(this);
		adHelper = new ApiClient(this, 15);
		streams = new ArrayList<>();
		progressBar = findViewById(R.id.spinkit);

		logoList = findViewById(R.id.recycler_logo);
		logoList.setHasFixedSize(true);
		// Both lists are vertical.
		logoList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		logoList.setNestedScrollingEnabled(false);

		listingsList = findViewById(R.id.recycler_listings);
		listingsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		DialogUtils.setupRecyclerView(listingsList);
		listingsList.setHasFixedSize(true);

		new BitmapTask(this).execute();

		LinearLayout llBanner = findViewById(R.id.llBanner);
		adHelper.loadBannerAd(llBanner, AppConstants.epgBannerEnabled);

	}

	/**
	 * Position in streams of the channel whose logo and listings are requested next.
	 */
	public int selectedIndex = 0;

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only ACTION_DOWN is handled, so a key repeat still calls finish or openMenu again.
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

	public ListingsAdapter listingsAdapter = null;

	public static void addListingsSection(EPGOneActivity activity, ArrayList list) {
		Section section = new Section("listings");
		// A null or empty list gets a single placeholder row, so the listings section is never
		// empty.
		if (list != null && !list.isEmpty()) {
			section.items = list;

		} else {
			// Base64-encoded placeholder row when there are no listings
			ArrayList placeholder = new ArrayList<>();
			// The placeholder text is stored Base64-encoded with the DEFAULT flag, so it carries a
			// trailing newline, matching how real listing titles are held.
			placeholder.add(new EpgModel(new String(Base64.encode("No Data Found".getBytes(), Base64.DEFAULT)), "", ""));
			section.items = placeholder;

		}
		activity.sections.add(section);
		// The adapter is created on the first call only. It reads the time format from settings at
		// that moment and keeps a reference to the shared sections list, so later calls only need
		// to refresh it.
		if (activity.listingsAdapter == null) {
			activity.listingsAdapter = new ListingsAdapter(activity, activity.settings.getTimeFormat(), activity.sections);
			activity.listingsList.setAdapter(activity.listingsAdapter);
		} else {
			// Only runs when an adapter already exists; it shows the sections added since the last
			// refresh, this channel's logo and its listings.
			activity.listingsAdapter.notifyDataSetChanged();
		}

		// sections holds at least the section just added, so the position is never negative. With
		// one logo and one listings section it is 1.
		activity.listingsList.scrollToPosition(activity.sections.size() - 1);
	}

	public final void addLogoSection() {
		Section section = new Section("logo");
		ArrayList entries = new ArrayList<>();
		// Needs streams to hold an element at selectedIndex, otherwise get throws
		// IndexOutOfBoundsException.
		entries.add(streams.get(selectedIndex));
		section.entries = entries;
		sections.add(section);

		// When offline, the logo section stays in sections but no listings request is made and
		// only a toast is shown.
		if (AppUtils.isNetworkAvailable(this)) {
			ActivityCallback callback = new ActivityCallback(17, this);

			// Requests the get_simple_data_table action for this stream's id, using the stored
			// username and password. The result is handed to the ActivityCallback.
			MultiTask task = new MultiTask(this, callback, ApiClient.buildActionFormWithField("get_simple_data_table", "stream_id", ((LiveStream) streams.get(selectedIndex)).streamId, settings.getUsername(), settings.getPassword()));
			task.execute();
		} else {
			ToastUtils.show(this, getString(R.string.error_no_internet), Toast.LENGTH_SHORT);
		}
	}

}
