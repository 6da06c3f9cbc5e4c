/*
 * Serves two lists, chosen by the constructor: mode 0 shows playback speed labels for
 * PlayerControls with the current one marked, and mode 1 shows live streams as square image tiles.
 * The fields are untyped and reused. context is the fragment in mode 0 but a Boolean tablet flag
 * in mode 1, and selected is the marked row index in mode 0 but the tile size in pixels in mode 1.
 * Clicks go either to ItemClickListener type 0, which reads selected, context and extra back, or
 * to ClickDispatcher code 12.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.listeners.ClickDispatcher;
import app.ui.adapters.GridItemHolder;

import java.util.ArrayList;
import java.util.List;

import mellelor.universal.R;

import app.base.CancelableTask;
import app.base.BaseViewHolder;

import utils.AppUtils;

public final class GridAdapter extends CancelableTask {
    public final Object items;
    public final Object extra;
    public final Object context;
    public int selected;
    public final int mode;

    public GridAdapter(Context context, ArrayList entries, app.core.ActivityWrapper wrapper) {
        this.mode = 1;
        this.items = entries;
        this.extra = wrapper;
        // The tile size comes from AppUtils.getItemSize, with 8 on tablets and 6 otherwise.
        this.selected = AppUtils.getItemSize(context, AppUtils.isTablet(context) ? 8 : 6);
        this.context = AppUtils.isTablet(context);
    }


    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0:
                return ((String[]) items).length;
            default:
                return ((ArrayList) items).size();
        }
    }

    @Override
    public long getItemId(int position) {
        switch (mode) {
            case 1:
                return position;
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, final int position) {
        switch (mode) {
            case 0:
                LabelViewHolder viewHolder = (LabelViewHolder) holder;
                String[] labels = (String[]) items;
                if (position < labels.length) {
                    viewHolder.title.setText(labels[position]);
                }
                View indicator = viewHolder.indicator;
                View itemView = viewHolder.itemView;
                // The marked row gets the selected state and a visible indicator. Other rows use
                // INVISIBLE rather than GONE, so the indicator keeps its space and the text stays
                // aligned.
                if (position == this.selected) {
                    itemView.setSelected(true);
                    indicator.setVisibility(View.VISIBLE);
                } else {
                    itemView.setSelected(false);
                    indicator.setVisibility(View.INVISIBLE);
                }
                itemView.setOnClickListener(new ItemClickListener(this, position, 0));
                return;
            default:
                GridItemHolder itemHolder = (GridItemHolder) holder;
                Boolean isLargeColumns = (Boolean) context;
                List arrayList = (ArrayList) items;
                itemHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int size = this.selected;
                // The image and its container share the same square tile size.
                itemHolder.image.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
                itemHolder.container.setLayoutParams(new RelativeLayout.LayoutParams(size, size));

                try {
                    com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load((((model.LiveStream) arrayList.get(position)).icon.isEmpty() ? "null" : ((model.LiveStream) arrayList.get(position)).icon));
                    // On tablets the bitmap is resized to the tile size; otherwise it is resized
                    // to a fixed 300 by 300 and then centre cropped into the tile.
                    int width = ((Boolean) true).equals(isLargeColumns) ? size : 300 ;
                    int height = ((Boolean) true).equals(isLargeColumns) ? size : 300 ;
                    request.resize(width, height);
                    request.centerCrop();
                    request.noFade();
                    request.placeholder(R.color.image_placeholder);
                    request.into(itemHolder.image,null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                itemHolder.container.setOnClickListener(new ClickDispatcher(this, 12, itemHolder));
                return;
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BaseViewHolder holder;
        switch (this.mode) {
            case 0:
                PlayerControls fragment = (PlayerControls) this.context;
                LayoutInflater layoutInflater = LayoutInflater.from(fragment.getContext());
                View inflate = layoutInflater.inflate(R.layout.setting, viewGroup, false);
                holder = new LabelViewHolder(inflate);
                break;
            default:
                View inflater = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.row_radio, viewGroup, false);
                holder = new GridItemHolder(inflater);
                break;
        }
        return holder;
    }

    /**
     * Labels and speeds are paired by index, since a click applies speeds[position]. selected
     * isn't set here, so it stays 0, the first row, until something assigns it.
     */
    public GridAdapter(PlayerControls fragment, String[] labels, float[] speeds) {
        this.mode = 0;
        this.context = fragment;
        this.items = labels;
        this.extra = speeds;
    }

}
