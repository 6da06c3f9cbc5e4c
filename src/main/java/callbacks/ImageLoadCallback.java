package callbacks;

import android.view.View;

import com.squareup.picasso.Callback;

import app.ui.ContentAdapter;
import app.ui.adapters.EpisodeHolder;

/**
 * Picasso callback of an episode row's thumbnail. A loaded cover shows the thumbnail again (the
 * row may be a recycled one whose cover had failed); a failed cover keeps the placeholder, or
 * hides the thumbnail when hideOnError is set.
 */
public final class ImageLoadCallback implements Callback {

    public final EpisodeHolder holder;
    public final boolean hideOnError;

    /**
     * adapter is not kept. Only the row and the flag are used.
     */
    public ImageLoadCallback(ContentAdapter adapter, EpisodeHolder holder, boolean hideOnError) {
        this.holder = holder;
        this.hideOnError = hideOnError;
    }

    @Override
    public void onSuccess() {
        holder.thumbnail.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Exception e) {
        // Without hideOnError the thumbnail keeps its visibility and the placeholder stays.
        if (hideOnError) {
            holder.thumbnail.setVisibility(View.GONE);
        }
    }
}
