/*
 * Adapter with two modes fixed by the constructor: mode 0 lists saved DeviceModel logins, and mode
 * 1 lists SeriesInfoModel programs with time ranges. The fields showDetails and activity hold
 * different things in each mode, and ItemClickListener type 0 relies on mode 0's arrangement.
 * Creating and binding rows both switch on the stored mode, and creation ignores the view type
 * RecyclerView passes.
 */
package app.ui.adapters;

import app.base.BaseViewHolder;
import app.base.CancelableTask;

import app.core.ActivityWrapper;
import app.listeners.ClickDispatcher;
import app.model.DeviceModel;
import model.SeriesInfoModel;
import app.ui.series.DetailViewHolder;
import utils.AppUtils;

import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import android.view.LayoutInflater;

import java.util.ArrayList;

import mellelor.universal.R;
import mellelor.universal.activity.SignInDeviceActivity;

public final class SignInDeviceAdapter extends CancelableTask {

    /**
     * In mode 0, showDetails is the ActivityWrapper and activity is the SignInDeviceActivity; in
     * mode 1, showDetails is the Boolean time-format flag and activity is the wrapper.
     */
    public final Object showDetails, activity;
    public final ArrayList items;
    public final int viewType;

    public SignInDeviceAdapter(SignInDeviceActivity activity, ArrayList deviceModels, ActivityWrapper wrapper) {
        this.viewType = 0;

        this.items = deviceModels;
        this.showDetails = wrapper;
        this.activity = activity;
    }

    public SignInDeviceAdapter(Boolean timeFormat, ArrayList programs, ActivityWrapper wrapper) {
        this.viewType = 1;

        this.items = programs;
        this.activity = wrapper;
        this.showDetails = timeFormat;
    }

    @Override
    public int getItemCount() {
        switch (viewType) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder genericHolder, int position) {
        switch (viewType) {
            case 0:
                RelativeItemHolder holder = (RelativeItemHolder) genericHolder;
                // The row text is a fixed string resource, a space and the username.
                String input = ((SignInDeviceActivity) activity).getString(2131951650) + " " + ((DeviceModel) items.get(position)).username;
                holder.titleView.setText(input);
                // The listener receives this adapter, so ItemClickListener can reach the wrapper
                // through showDetails.
                holder.container.setOnClickListener(new ItemClickListener(this, holder, position, 0));
                break;
            default:
                DetailViewHolder detailViewHolder = (DetailViewHolder) genericHolder;
                // hasArchive 1 shows the first badge, any other value the second, so exactly one badge is
                // ever visible.
                detailViewHolder.badgeOne.setVisibility(((SeriesInfoModel) items.get(position)).hasArchive == 1 ? View.VISIBLE : View.GONE);
                detailViewHolder.badgeTwo.setVisibility(((SeriesInfoModel) items.get(position)).hasArchive != 1 ? View.VISIBLE : View.GONE);
                // Titles are stored Base64-encoded; they are decoded and turned into text with the
                // platform default charset.
                detailViewHolder.titleView.setText(new String(Base64.decode(((SeriesInfoModel) items.get(position)).title, Base64.DEFAULT)));
                // Start and end are each formatted with the Boolean flag from showDetails and
                // joined with " - ".
                detailViewHolder.subtitleView.setText(AppUtils.formatDate(((SeriesInfoModel) items.get(position)).start, (Boolean) showDetails) + " - " + AppUtils.formatDate(((SeriesInfoModel) items.get(position)).end, (Boolean) showDetails));
                // Program clicks go through ClickDispatcher with code 18.
                detailViewHolder.container.setOnClickListener(new ClickDispatcher(this, 18, detailViewHolder));

        }

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the stored mode chooses the layout: mode 0 inflates row_device, and any other mode
        // inflates row_catch_up_program.
        switch (this.viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_device, parent, false);
                return new RelativeItemHolder(view);
            default:
                View view2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_catch_up_program, parent, false);
                return new DetailViewHolder(view2);
        }

    }
}
