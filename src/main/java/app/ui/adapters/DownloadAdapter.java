package app.ui.adapters;

import app.base.BaseViewHolder;
import app.base.CancelableTask;

import app.listeners.ClickDispatcher;
import app.media.session.SessionHandler;
import model.DownloadItem;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import mellelor.universal.R;
import mellelor.universal.activity.DownloadActivity;

/**
 * The downloads grid of DownloadActivity: each stored download with the icon saved beside it and
 * its name. A click plays it (ClickDispatcher 8, which reaches the screen through handler).
 */
public final class DownloadAdapter extends CancelableTask {

    public final DownloadActivity activity;
    /**
     * The list is held as passed, not copied. The screen's changes show only after it notifies the
     * adapter.
     */
    public final ArrayList items;
    public final SessionHandler handler;

    public DownloadAdapter(DownloadActivity activity, ArrayList items, SessionHandler handler) {
        this.activity = activity;
        this.items = items;
        this.handler = handler;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownloadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_download, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder genericHolder, int position) {
        DownloadViewHolder holder = (DownloadViewHolder) genericHolder;
        // item.icon is a local file path, not a URL, hence the load(File) below.
        DownloadItem item = (DownloadItem) items.get(position);
        holder.titleView.setText(item.name);
        // The icon is the file saved with the download, or the text "null" when none was saved;
        // then the placeholder shows.
        if (item.icon == null || item.icon.isEmpty() || item.icon.equals("null")) {
            holder.imageView.setImageResource(R.color.details_image_placeholder);
        } else {
            Picasso.get().load(new File(item.icon)).placeholder(R.color.details_image_placeholder).into(holder.imageView);
        }
        // Code 8 is the play action, and it reaches DownloadActivity through handler.
        holder.container.setOnClickListener(new ClickDispatcher(this, 8, holder));
    }
}
