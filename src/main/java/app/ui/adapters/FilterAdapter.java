package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.Locale;

import adapters.OnItemClickListener;
import app.base.BaseViewHolder;
import app.base.CancelableTask;
import mellelor.universal.R;
import models.Category;
import models.PlaylistEntry;

/**
 * The category side list of the list screens (Category items; PlaylistEntry items on the playlist
 * screens), with the current category marked. The rows shown are filtered, the search box of the
 * screen narrowing them by name (FilterCallback); a tap hands the listener the position of the
 * category in items, the list the screen indexes.
 */
public final class FilterAdapter extends CancelableTask implements Filterable {

    public final Context context;
    public final ArrayList items;
    public ArrayList filtered;
    public final OnItemClickListener listener;
    /** Position in items of the marked category; -1 marks none. */
    public int selectedPosition = -1;

    public FilterAdapter(Context context, ArrayList items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.filtered = items;
        this.listener = listener;
    }

    /**
     * This takes a position in items, not in filtered, so the mark survives a search. It rebinds
     * every row to move the mark.
     */
    public void setSelected(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return filtered.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextItemHolder(LayoutInflater.from(context).inflate(R.layout.row_lists_category, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder genericHolder, int position) {
        TextItemHolder holder = (TextItemHolder) genericHolder;
        Object item = filtered.get(position);
        holder.titleView.setText(nameOf(item));
        // Rows are matched by index in items, so the marked category stays marked whatever the
        // filter shows. indexOf uses equals, so equal entries get the first one's index.
        holder.container.setSelected(items.indexOf(item) == selectedPosition);
        // The position is read at click time, since the row may have moved after binding. It is
        // mapped through filtered back to the index in items.
        holder.container.setOnClickListener(v -> listener.onItemClick(items.indexOf(filtered.get(holder.getAdapterPosition()))));
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Locale.ROOT avoids locale-specific case rules. A null or empty query keeps every
                // entry.
                String text = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
                ArrayList result = new ArrayList();
                for (Object entry : items) {
                    if (nameOf(entry).toLowerCase(Locale.ROOT).contains(text)) {
                        result.add(entry);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = result;
                results.count = result.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                filtered = (ArrayList) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * PlaylistEntry rows show their query. Every other item must be a Category, or this cast
     * throws.
     */
    private static String nameOf(Object item) {
        return item instanceof PlaylistEntry ? ((PlaylistEntry) item).query : ((Category) item).name;
    }
}
