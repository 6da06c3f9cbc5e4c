package app.ui.adapters;

import app.base.BaseViewHolder;
import app.base.CancelableTask;

import adapters.OnItemClickListener;
import models.Category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mellelor.universal.R;

/**
 * The catch-up categories of CatchUpActivity. items is the screen's full list and filtered the
 * rows shown (all of them until a search narrows them by name). A tap goes through
 * app.ui.ItemClickListener type 1, which finds the row's category in items and hands that index
 * to listener.
 */
public final class ContentHolder extends CancelableTask implements Filterable {

    public final Context context;
    public final List items;
    /**
     * This starts as the same list object as items. publishResults swaps in a new list, so
     * filtering never changes items.
     */
    public List filtered;
    public final OnItemClickListener listener;

    public ContentHolder(Context context, ArrayList items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.filtered = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return filtered.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextItemHolder(LayoutInflater.from(context).inflate(R.layout.row_catch_up_category, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder genericHolder, int position) {
        TextItemHolder holder = (TextItemHolder) genericHolder;
        holder.titleView.setText(((Category) filtered.get(position)).name);
        // position indexes filtered, not items. ItemClickListener maps the row back to its
        // category in items.
        holder.container.setOnClickListener(new app.ui.ItemClickListener(this, position, 1));
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Locale.ROOT keeps case folding independent of the device language. A null or
                // empty constraint is contained in every name, so the full list comes back.
                String text = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
                ArrayList result = new ArrayList();
                for (Object entry : items) {
                    if (((Category) entry).name.toLowerCase(Locale.ROOT).contains(text)) {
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
                filtered = (List) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
