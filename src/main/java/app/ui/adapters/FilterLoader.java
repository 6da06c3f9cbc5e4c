package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import adapters.OnItemClickListener;
import app.base.BaseViewHolder;
import app.base.CancelableTask;
import channel.ChannelHolder;
import mellelor.universal.R;
import model.LiveStream;

/**
 * The channel grid of the live list screens and of the live search: a tile per channel with its
 * logo and name. The screens add each new page to items and notify the adapter; a tap hands the
 * listener the channel's position.
 */
public final class FilterLoader extends CancelableTask {

    public final Context context;
    /**
     * This is the screen's own list, held and never copied. New pages are appended to it, then the
     * adapter is notified.
     */
    public final ArrayList items;
    public final OnItemClickListener listener;

    public FilterLoader(Context context, ArrayList items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChannelHolder(LayoutInflater.from(context).inflate(R.layout.row_lists_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder genericHolder, int position) {
        ChannelHolder holder = (ChannelHolder) genericHolder;
        LiveStream channel = (LiveStream) items.get(position);
        holder.name.setText(channel.name);
        // Picasso refuses an empty path, so a channel without a logo loads "null", which fails and
        // leaves the placeholder.
        Picasso.get().load(channel.icon == null || channel.icon.isEmpty() ? "null" : channel.icon)
                .placeholder(R.drawable.lists_placeholder)
                .into(holder.logo);
        // The position is read at click time, so it is still right after later pages or inserts
        // shift the rows.
        holder.root.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }
}
