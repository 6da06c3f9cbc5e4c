package app.listeners;

import android.view.View;

import mellelor.universal.activity.MovieActivity;
import utils.AppUtils;

/**
 * Buttons of MovieActivity: 0 the menu icon opens the home screen, 1 the category icon shows or
 * hides the category list, 2 the back control closes the screen.
 */
public final class MovieClickListener implements View.OnClickListener {

    public final int kind;
    public final MovieActivity activity;

    public MovieClickListener(MovieActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Kinds 0 and 1 return early; every other kind closes the screen.
        switch (kind) {
            case 0:
                AppUtils.openMenu(activity);
                return;
            case 1:
                // Toggles between VISIBLE and GONE, so a hidden list takes no space in the layout.
                activity.categoryRecycler.setVisibility(activity.categoryRecycler.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                return;
            default:
                activity.finish();
        }
    }
}
