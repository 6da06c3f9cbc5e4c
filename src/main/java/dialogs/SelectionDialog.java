package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adapters.OnItemClickListener;
import app.ui.adapters.FilterAdapter;
import dialog.DialogUtils;
import mellelor.universal.R;
import mellelor.universal.activity.PlaylistLiveTvActivity;
import mellelor.universal.activity.PlaylistMovieActivity;
import mellelor.universal.activity.SeriesActivity;
import scanner.handler.RunnableTask;
import utils.AppUtils;

/**
 * The category list of a playlist screen in a dialog (kind 1 PlaylistLiveTvActivity, 2
 * PlaylistMovieActivity), opened from its left arrow, or of the series screen (kind 3
 * SeriesActivity), opened from its filter button: the current category is marked, and a
 * tapped one closes the dialog and goes to the listener.
 */
public final class SelectionDialog extends Dialog implements OnItemClickListener {

    public final int kind;
    public final OnItemClickListener listener;
    public final RecyclerView recyclerView;
    /**
     * Copied once here; a later change of the screen's selection does not reach an open dialog.
     */
    public final int selectedIndex;

    public SelectionDialog(Activity activity, int kind, OnItemClickListener listener) {
        super(activity);
        this.kind = kind;
        this.listener = listener;
        ArrayList items;
        // Any kind other than 1 or 3 reads PlaylistMovieActivity. activity must be of the class
        // its kind names, or the cast throws ClassCastException.
        switch (kind) {
            case 1:
                items = ((PlaylistLiveTvActivity) activity).items;
                selectedIndex = ((PlaylistLiveTvActivity) activity).selectedIndex;
                break;
            case 3:
                items = ((SeriesActivity) activity).categories;
                selectedIndex = ((SeriesActivity) activity).selectedIndex;
                break;
            default:
                items = ((PlaylistMovieActivity) activity).items;
                selectedIndex = ((PlaylistMovieActivity) activity).selectedIndex;
                break;
        }
        // Must precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_lists_selection);
        AppUtils.setupDialogWindow(getWindow());
        recyclerView = findViewById(R.id.lists_selection_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        DialogUtils.setupRecyclerView(recyclerView);
        FilterAdapter adapter = new FilterAdapter(activity, items, this);
        adapter.setSelected(selectedIndex);
        recyclerView.setAdapter(adapter);
        show();
        // Runs once the list has laid out its rows.
        new Handler().postDelayed(new RunnableTask(14, this), 0);
    }

    /** Brings the current category into view and gives it the focus (for the remote). */
    public void updateSelection() {
        recyclerView.scrollToPosition(selectedIndex);
        // Null while the row is not laid out yet; then the list is scrolled but the focus stays
        // where it was.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(selectedIndex);
        if (holder != null) {
            holder.itemView.requestFocus();
        }
    }

    @Override
    public void onItemClick(int position) {
        // The dialog is closed before the listener runs, whatever the listener then does.
        dismiss();
        listener.onItemClick(position);
    }
}
