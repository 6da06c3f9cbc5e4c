package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import adapters.OnItemClickListener;
import app.base.BaseViewHolder;
import app.base.CancelableTask;
import app.listeners.ClickDispatcher;
import mellelor.universal.R;
import model.LiveStream;
import options.HourOption;

/**
 * A list to choose from, in two forms. Channels (mode 0): logo and name, a tap goes through
 * ClickDispatcher 10 to the listener. Options (mode 1): one radio mark on the option whose id is
 * selectedId, a tap moves the mark (ClickDispatcher 13) and the dialog's confirm reads it
 * (ClickDispatcher 21).
 */
public final class SelectionAdapter extends CancelableTask {

    public final int mode;
    public final ArrayList items;
    /**
     * Null in mode 1. Only mode 0 hands taps to a listener.
     */
    public final Object listener;
    /**
     * Used only in mode 1. It is an option id, not a list position, and mode 0 leaves it 0.
     */
    public int selectedId;

    /**
     * Mode 0: every item must be a LiveStream, or the bind cast throws.
     */
    public SelectionAdapter(ArrayList<LiveStream> items, OnItemClickListener listener) {
        this.mode = 0;
        this.items = items;
        this.listener = listener;
    }

    public SelectionAdapter(ArrayList<HourOption> items, int selectedId) {
        this.mode = 1;
        this.items = items;
        this.listener = null;
        this.selectedId = selectedId;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Every mode other than 0 gets option rows.
        switch (mode) {
            case 0:
                return new StreamViewHolder(inflater.inflate(R.layout.row_stream_view, parent, false));
            default:
                return new OptionViewHolder(inflater.inflate(R.layout.row_option, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder genericHolder, int position) {
        switch (mode) {
            case 0: {
                StreamViewHolder holder = (StreamViewHolder) genericHolder;
                LiveStream channel = (LiveStream) items.get(position);
                holder.titleView.setText(channel.name);
                // Picasso refuses an empty path, so a channel without a logo loads "null", which
                // fails and leaves the placeholder.
                Picasso.get().load(channel.icon == null || channel.icon.isEmpty() ? "null" : channel.icon)
                        .placeholder(R.drawable.lists_placeholder)
                        .into(holder.imageView);
                // A new dispatcher per bind holds this holder, so a recycled row reports its new
                // item.
                holder.container.setOnClickListener(new ClickDispatcher(this, 10, holder));
                break;
            }
            default: {
                OptionViewHolder holder = (OptionViewHolder) genericHolder;
                HourOption option = (HourOption) items.get(position);
                holder.titleView.setText(option.name);
                // Set on every bind, true or false, because a recycled row keeps the mark of its
                // last option. Option ids must be unique, or more than one row is marked.
                holder.radioButton.setChecked(option.id == selectedId);
                holder.container.setOnClickListener(new ClickDispatcher(this, 13, holder));
                break;
            }
        }
    }
}
