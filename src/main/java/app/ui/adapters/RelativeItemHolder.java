/*
 * Holds the container and name view of a device row, found once by id; SignInDeviceAdapter puts
 * the username text and the click listener onto them.
 */
package app.ui.adapters;

import app.base.BaseViewHolder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mellelor.universal.R;

public final class RelativeItemHolder extends BaseViewHolder {

    public final RelativeLayout container;
    public final TextView titleView;

    public RelativeItemHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.device_container);
        titleView = itemView.findViewById(R.id.tv_device_name);
    }
}
