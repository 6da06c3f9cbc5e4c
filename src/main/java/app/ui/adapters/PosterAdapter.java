package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.base.BaseViewHolder;
import app.base.CancelableTask;
import app.models.PosterSlide;
import mellelor.universal.R;

/**
 * The home poster slider: one row per slide of the backend's slider reply, showing its poster.
 */
public final class PosterAdapter extends CancelableTask {

    public final Context context;
    public final ArrayList<PosterSlide> items;

    /**
     * The list is held, not copied. Slides added to it show once the adapter is notified.
     */
    public PosterAdapter(Context context, ArrayList<PosterSlide> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PosterItemHolder(LayoutInflater.from(context).inflate(R.layout.row_poster_slide, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        PosterItemHolder posterHolder = (PosterItemHolder) holder;
        // posterImage must not be null, since isEmpty() is called on it. Only the empty case is
        // replaced.
        String poster = items.get(position).posterImage;
        // An empty address is replaced by "null" so the loader shows the placeholder.
        Picasso.get().load(poster.isEmpty() ? "null" : poster).placeholder(R.color.homes_poster_placeholder).into(posterHolder.imageView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
