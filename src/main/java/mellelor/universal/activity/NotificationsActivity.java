/*
 * Shows the notifications held in the shared AppConstants.notifications list as a vertical list,
 * or a placeholder when that list is empty. onCreate builds the list and attaches an adapter only
 * when there is data. refreshEmptyState reads the shared list each time it runs and switches
 * between the list and the placeholder.
 */
package mellelor.universal.activity;

import app.core.ActivityWrapper;

import app.ui.ClickHandler;

import app.task.BaseActivity;

import config.AppConstants;

import utils.AppUtils;

import dialog.DialogUtils;

import app.ui.adapters.CastAdapter;

import models.NotificationModel;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mellelor.universal.R;

public class NotificationsActivity extends BaseActivity {
    public static final int ZERO = 0;
    public FrameLayout emptyContainer;
    public RecyclerView notificationList;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_list;
    }

    /**
     * On TV the list takes focus so the remote can move through it straight away.
     */
    public final void refreshEmptyState() {
        if (!AppConstants.notifications.isEmpty())
        {
            notificationList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            if (AppUtils.isTv(this)) {
                notificationList.requestFocus();
            }
        }
        else
        {
            notificationList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Old children are removed first, so repeated calls leave exactly one placeholder.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item_no_data, null);
            // The placeholder's text view is hidden, so only the rest of item_no_data shows.
            view.findViewById(R.id.tvNoData).setVisibility(View.GONE);
            emptyContainer.addView(view);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils.applyTheme(this);
        AppUtils.setupDisplay(this);
        AppUtils.setupWindow(this);

        findViewById(R.id.header).setBackgroundResource(AppUtils.getBackgroundRes(this));
        findViewById(R.id.arrow_back).setOnClickListener(new ClickHandler(8, this));
        // On TV the on-screen back arrow is hidden; the remote's back key, handled in onKeyDown,
        // closes the screen instead.
        if (AppUtils.isTv(this)) {
            findViewById(R.id.arrow_back).setVisibility(View.GONE);
        }

        emptyContainer = findViewById(R.id.emptyView);
        notificationList = findViewById(R.id.listView);
        RecyclerView.LayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        notificationList.setLayoutManager(layout);
        DialogUtils.setupRecyclerView(notificationList);
        notificationList.setHasFixedSize(true);

        ArrayList<NotificationModel> notifications = AppConstants.notifications;
        // Both branches end in refreshEmptyState, so visibility is set whether or not an adapter
        // was attached.
        if (notifications.isEmpty()) {
            refreshEmptyState();
        }
        else
        {
            CastAdapter adapter = new CastAdapter(notifications, new ActivityWrapper(15, this),
                    1);
            notificationList.setAdapter(adapter);
            refreshEmptyState();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press half of a key event is handled: back closes the screen, home opens the
        // app menu, and every other key goes to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.openMenu(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
