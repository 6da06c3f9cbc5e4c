package app.base;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's list adapters: a RecyclerView adapter whose rows are BaseViewHolder, so one
 * adapter and its holders can be handed to the shared click listeners of app.ui and
 * app.ui.adapters.
 */
public abstract class CancelableTask extends RecyclerView.Adapter<BaseViewHolder> {
}
