/*
 * Each instance reacts to one series-screen button, with the action picked by the mode given at
 * construction.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import mellelor.universal.activity.SearchActivity;
import mellelor.universal.activity.SeriesActivity;
import dialogs.SelectionDialog;

/**
 * Mode 0 closes the screen, mode 1 opens the category dialog (SeriesCallbacks 2), and any other
 * mode opens search limited to the "Series" page.
 */
public final class SeriesClickListener implements View.OnClickListener {
    public final int mode;
    public final SeriesActivity activity;

    public SeriesClickListener(SeriesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                return;
            case 1:
                // SelectionDialog gets type 3 and a SeriesCallbacks in mode 2, whose onItemClick
                // selects a category only when it differs from activity.selectedIndex.
                new SelectionDialog(activity, 3, new SeriesCallbacks(activity, 2));
                return;
            default:
                Intent intent = new Intent(activity, SearchActivity.class);
                // No flags are set and this screen is not finished, so it stays beneath the search
                // screen.
                intent.putExtra("page", "Series");
                activity.startActivity(intent);
                return;
        }
    }
}
