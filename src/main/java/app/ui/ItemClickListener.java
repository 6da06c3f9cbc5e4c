/*
 * Handles row clicks for several adapters, and type picks the branch. Type 0 applies a playback
 * speed from GridAdapter, 1 reports a category from ContentHolder, 2 opens the screen behind a
 * settings row, and any other value reports a channel from ContentAdapter. owner is cast to the
 * class its branch expects, so a listener whose type doesn't match its owner throws
 * ClassCastException on click. Each branch reads the owner's fields at click time, not at
 * construction, so it sees the lists as they are at that moment.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.listeners.LoadTask;
import app.ui.adapters.ContentHolder;
import app.ui.adapters.SettingsAdapter;

import app.dialogs.ShareDialog;

import mellelor.universal.activity.AboutUsActivity;
import mellelor.universal.activity.NetworkSpeedActivity;
import mellelor.universal.activity.NotificationsActivity;
import mellelor.universal.activity.ProfileActivity;
import mellelor.universal.activity.setting.SettingActivity;
import mellelor.universal.activity.setting.SettingAutomationActivity;
import mellelor.universal.activity.setting.SettingFormatActivity;
import mellelor.universal.activity.setting.SettingGeneralActivity;
import mellelor.universal.activity.setting.SettingMultiScreenActivity;
import mellelor.universal.activity.setting.SettingTimeFormatActivity;
import mellelor.universal.activity.setting.SettingUIActivity;

import app.base.CancelableTask;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; only 0, 1 and 2 have branches of their own.
     */
    public final int type;
    public final CancelableTask owner;
    public final int position;

    /**
     * Always sets type 2. The setting item passed in is not stored, so the title is looked up
     * again from the activity's list at click time.
     */
    public ItemClickListener(SettingsAdapter adapter, model.SettingItem setting, int position) {
        this.type = 2;
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int index;
        switch (type) {
            case 0:
                GridAdapter gridAdapter = (GridAdapter) owner;
                // selected is the marked row, so tapping it again applies nothing, and the popup
                // is dismissed either way. Example: with selected 2, tapping row 4 applies
                // speeds[4] and then closes the popup.
                index = gridAdapter.selected;
                PlayerControls controls = (PlayerControls) gridAdapter.context;
                if (position != index){
                    PlayerControls.applySpeed(controls, ((float[]) gridAdapter.extra)[position]);
                }
                controls.settingsWindow.dismiss();
                return;
            case 1:
                // position indexes the filtered list, but the listener expects an index into the
                // full list, so the clicked id is searched there. The first matching id wins, and
                // -1 is passed on when no entry matches.
                ContentHolder contentHolder = (ContentHolder) owner;
                index = -1;
                String entryId = ((models.Category) contentHolder.filtered.get(position)).id;
                int i = 0;
                while (true) {
                    if (i >= contentHolder.items.size()) {
                        break;
                    }
                    if (entryId.equals(((models.Category) contentHolder.items.get(i)).id)) {
                        index = i;
                        break;
                    }
                    i++;
                }
                contentHolder.listener.onItemClick(index);
                return;
            case 2:
                // The row title is compared with resource strings in a fixed order, and the first
                // match opens its screen. A null title, or one that matches none, does nothing.
                SettingActivity settingActivity = (SettingActivity) ((SettingsAdapter) owner).host.activity;
                String title = settingActivity.settingsList.get(position).title;
                if(title != null) {
                    if (title.equals(settingActivity.getResources().getString(2131952262))) {
                        settingActivity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                        return;
                    }
                    if (title.equals(settingActivity.getResources().getString(2131952200))) {
                        settingActivity.startActivity(new Intent(settingActivity, SettingFormatActivity.class));
                        return;
                    }
                    if (title.equals(settingActivity.getResources().getString(2131952102))) {
                        settingActivity.startActivity(new Intent(settingActivity, NotificationsActivity.class));
                        return;
                    }
                    if (title.equals(settingActivity.getResources().getString(2131952138))) {
                        try {
                            Intent browseIntent = new Intent();
                            // From API 26 the system notification page for this package opens
                            // directly; older versions open the app's details page through a
                            // "package:" URI. If startActivity throws, the error is printed and
                            // nothing opens.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                browseIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                browseIntent.putExtra(Settings.EXTRA_APP_PACKAGE, settingActivity.getPackageName());
                            } else {
                                browseIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                browseIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                browseIntent.setData(Uri.parse(("package:" + settingActivity.getPackageName())));
                            }
                            settingActivity.startActivity(browseIntent);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    if (title.equals(settingActivity.getResources().getString(2131951727))) {
                        // Clearing runs only while the displayed cache size is not exactly "0 MB",
                        // and LoadTask with code 7 does the work.
                        if (!settingActivity.cacheSize.equals("0 MB")) {
                            new LoadTask(7, settingActivity).execute();
                            return;
                        }
                        return;
                    }
                    if (title.equals(settingActivity.getResources().getString(2131951661))) {
                        // The callback is constructed and not kept.
                        new callbacks.PlaylistCallback(settingActivity, 13);
                        return;
                    }
                    if (title.equals(settingActivity.getResources().getString(2131952141))) {
                        settingActivity.startActivity(new Intent(settingActivity, ProfileActivity.class));
                        return;
                    }
                    if (title.equals(settingActivity.getResources().getString(2131952196))) {
                        settingActivity.startActivity(new Intent(settingActivity, NetworkSpeedActivity.class));
                        return;
                    }
                    if (title.equals(settingActivity.getResources().getString(2131952088))) {
                        settingActivity.startActivity(new Intent(settingActivity, SettingMultiScreenActivity.class));
                        return;
                    }
                    if (title.equals(settingActivity.getResources().getString(2131951682))) {
                        settingActivity.startActivity(new Intent(settingActivity, SettingAutomationActivity.class));
                        return;
                    }
                    if (title.equals(settingActivity.getResources().getString(2131952227))) {
                        settingActivity.startActivity(new Intent(settingActivity, SettingTimeFormatActivity.class));
                        return;
                    }
                    if (title.equals(settingActivity.getResources().getString(2131951878))) {
                        new ShareDialog(settingActivity).show(settingActivity.getString(2131951878));
                        return;
                    }
                    if (title.equals(settingActivity.getResources().getString(2131951887))) {
                        settingActivity.startActivity(new Intent(settingActivity, SettingGeneralActivity.class));
                        return;
                    }
                    if (title.equals(settingActivity.getResources().getString(2131952237))) {
                        settingActivity.startActivity(new Intent(settingActivity, SettingUIActivity.class));
                        return;
                    }
                    if (title.equals(settingActivity.getResources().getString(2131951649))) {
                        settingActivity.startActivity(new Intent(settingActivity, AboutUsActivity.class));
                        return;
                    }
                    if (title.equals(settingActivity.getResources().getString(2131951748))) {
                        Intent sendIntent = new Intent();
                        // The shared text is a resource string, a space and the "link_teste"
                        // preference, which is empty when unset.
                        String stringData = settingActivity.sharedPref.preferences.getString("link_teste", "");
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, settingActivity.getText(2131951749) + " " + stringData);
                        sendIntent.setType("text/plain");
                        settingActivity.startActivity(Intent.createChooser(sendIntent, settingActivity.getResources().getText(2131951748)));
                        return;
                    }
                    if (title.equals(settingActivity.getResources().getString(2131951662))) {
                        Intent viewIntent = new Intent("android.intent.action.VIEW");
                        // The address is a resource string followed by an ID label and the user
                        // id, opened with a view intent.
                        viewIntent.setData(Uri.parse(settingActivity.getString(2131952267) + "Meu ID: " + settingActivity.userId));
                        settingActivity.startActivity(viewIntent);
                        return;
                    }
                    if (title.equals(settingActivity.getResources().getString(2131952216))) {
                        Intent telegramIntent = new Intent("android.intent.action.VIEW");
                        // Follows the same pattern, but the address prefix comes from the
                        // "app_telegram" preference, which is empty when unset.
                        telegramIntent.setData(Uri.parse(settingActivity.sharedPref.preferences.getString("app_telegram", "") + "Meu ID: " + settingActivity.userId));
                        settingActivity.startActivity(telegramIntent);
                    }
                }
                return;
            default:
                // Turns position into an index in list by looking up the clicked channel's
                // streamId there. In mode 4 both fields hold the same list, so this finds the
                // first entry with that id, or -1 if there is none. That index is then passed to
                // showInterstitial on the loader's host.
                ContentAdapter parentAdapter = (ContentAdapter) owner;
                String streamId = ((model.LiveStream) ((ArrayList) parentAdapter.data).get(position)).streamId;
                int j = 0;
                index = -1;
                while (true) {
                    List allStreams = (ArrayList) parentAdapter.list;
                    if (j >= allStreams.size()) {
                        break;
                    }
                    if (streamId.equals(((model.LiveStream) allStreams.get(j)).streamId)) {
                        index = j;
                        break;
                    }
                    j++;
                }
                ((loaders.CatchUpLiveLoader) parentAdapter.database).host.apiClient.showInterstitial(index);
                return;
        }
    }

    /**
     * In these files GridAdapter passes type 0 and ContentAdapter passes type 3. The owner must be
     * of the class that its type's branch casts to.
     */
    public ItemClickListener(CancelableTask owner, int position, int type) {
        this.type = type;
        this.owner = owner;
        this.position = position;
    }
}
