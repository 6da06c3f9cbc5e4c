/*
 * Holds one track category row for PlayerControls. It keeps the fragment along with the row's
 * title, subtitle and icon views, which ContentAdapter fills when it binds the row. Row clicks go
 * to ClickHandler with code 2, and below API 26 the row is made focusable in code.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.os.Build;

import mellelor.universal.R;

import app.base.BaseViewHolder;

public final class CategoryViewHolder extends BaseViewHolder {
    public final PlayerControls fragment;
    public final TextView title;
    public final TextView subtitle;
    public final ImageView icon;

    public CategoryViewHolder(PlayerControls fragment, View view) {
        super(view);
        this.fragment = fragment;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            view.setFocusable(true);
        }
        this.title = view.findViewById(R.id.list_title);
        this.subtitle = view.findViewById(R.id.list_subtitle);
        this.icon = view.findViewById(R.id.list_icon);
        view.setOnClickListener(new ClickHandler(2, this));
    }
}
