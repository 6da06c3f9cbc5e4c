package T9;

import app.base.BaseViewHolder;
import app.base.CancelableTask;
import app.ui.adapters.TextItemHolder;

import channel.ChannelHolder;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.util.Base64;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

import model.LiveStream;
import models.EpgModel;
import utils.AppUtils;

import mellelor.universal.R;
import mellelor.universal.activity.epg.EPGOneActivity;

/**
 * The guide of EPGOneActivity: one row per Section, in the order they were added. A "logo"
 * section shows the chosen channel, the "listings" section after it that channel's programmes,
 * one line each as "start - end  title", in 24-hour time when timeFormat is true.
 */
public final class ListingsAdapter extends CancelableTask {

    public final EPGOneActivity activity;
    public final Boolean timeFormat;
    public final ArrayList sections;

    public ListingsAdapter(EPGOneActivity activity, Boolean timeFormat, ArrayList sections) {
        this.activity = activity;
        this.timeFormat = timeFormat;
        this.sections = sections;
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 builds a ChannelHolder and 1 a TextItemHolder. Any type other than "logo" is
        // shown as listings.
        return "logo".equals(((Section) sections.get(position)).type) ? 0 : 1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == 0) {
            return new ChannelHolder(inflater.inflate(R.layout.row_epg_logo, parent, false));
        }
        return new TextItemHolder(inflater.inflate(R.layout.row_epg_listings, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder genericHolder, int position) {
        Section section = (Section) sections.get(position);
        if (genericHolder instanceof ChannelHolder) {
            ChannelHolder holder = (ChannelHolder) genericHolder;
            // A logo section keeps its channel at entries index 0. An empty or null entries list
            // throws here.
            LiveStream channel = (LiveStream) section.entries.get(0);
            holder.name.setText(channel.name);
            try {
                // Picasso rejects an empty path, so an empty icon loads "null" instead, which
                // fails and leaves the placeholder. A null icon throws inside the try, so the name
                // still shows.
                RequestCreator request = Picasso.get().load(channel.icon.isEmpty() ? "null" : channel.icon);
                request.placeholder(R.color.holders_row_selected);
                request.into(holder.logo, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        TextItemHolder holder = (TextItemHolder) genericHolder;
        StringBuilder lines = new StringBuilder();
        // All listings of a section go into one text view. The newline is put only between
        // entries, so the text has no trailing blank line.
        for (Object item : section.items) {
            EpgModel listing = (EpgModel) item;
            if (lines.length() > 0) {
                lines.append('\n');
            }
            // The "No Data Found" row has no times.
            if (!listing.start.isEmpty()) {
                lines.append(AppUtils.formatTime(listing.start, timeFormat)).append(" - ")
                        .append(AppUtils.formatTime(listing.end, timeFormat)).append("  ");
            }
            // Titles arrive Base64-encoded. A malformed value makes Base64.decode throw
            // IllegalArgumentException, which is not caught here.
            lines.append(new String(Base64.decode(listing.title, Base64.DEFAULT)));
        }
        holder.titleView.setText(lines);
    }
}
