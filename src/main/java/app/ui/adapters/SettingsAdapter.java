package app.ui.adapters;

import app.base.BaseViewHolder;
import app.base.CancelableTask;
import app.core.ActivityWrapper;
import app.ui.ItemClickListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import mellelor.universal.R;
import mellelor.universal.activity.setting.SettingActivity;

import model.SettingItem;

/**
 * The rows of the settings menu. host carries SettingActivity, which the row clicks
 * (ItemClickListener kind 2) act on.
 */
public final class SettingsAdapter extends CancelableTask {

    public final ArrayList<SettingItem> items;
    public final ActivityWrapper host;

    public SettingsAdapter(ArrayList<SettingItem> items, ActivityWrapper host) {
        this.items = items;
        this.host = host;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SettingHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder genericHolder, int position) {
        SettingHolder holder = (SettingHolder) genericHolder;
        SettingItem item = items.get(position);
        // host must carry a SettingActivity, or this cast throws on the first bind.
        SettingActivity activity = (SettingActivity) host.activity;
        holder.titleView.setText(item.title);
        // The clear-cache entry also shows how much there is to clear.
        if (item.title.equals(activity.getString(2131951727))) {
            // cacheSize is read at bind time, so a changed size shows only after the row is bound
            // again.
            holder.valueView.setText(activity.cacheSize);
            holder.valueView.setVisibility(View.VISIBLE);
        } else {
            // Hidden explicitly because a recycled row may still show the clear-cache size.
            holder.valueView.setVisibility(View.GONE);
        }
        // A new listener per bind carries this row's item and position.
        holder.itemView.setOnClickListener(new ItemClickListener(this, item, position));
    }

    static final class SettingHolder extends BaseViewHolder {

        final TextView titleView;
        final TextView valueView;

        SettingHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.setting_title);
            valueView = itemView.findViewById(R.id.setting_value);
        }
    }
}
