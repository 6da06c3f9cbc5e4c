package app.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's row holders, used with CancelableTask adapters.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * itemView must not be null, since RecyclerView.ViewHolder rejects it.
     */
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
