/*
 * Holds one speed label row for GridAdapter's mode 0. It keeps the title text and the indicator
 * that binding shows for the selected row, and below API 26 it makes the row focusable.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import android.os.Build;

import mellelor.universal.R;

import app.base.BaseViewHolder;

public final class LabelViewHolder extends BaseViewHolder {
    public final TextView title;
    public final View indicator;

    public LabelViewHolder(View view) {
        super(view);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            view.setFocusable(true);
        }
        this.title = view.findViewById(R.id.track_name);
        this.indicator = view.findViewById(R.id.track_indicator);
    }
}
