package dialog;

import action.ActionCallback;
import action.LogoutListener;

import app.dialog.OptionDialog;
import app.listener.ActivityCallback;

import options.HourOption;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mellelor.universal.R;

/**
 * Dialogs shared by the screens, and the common styling of their lists. The dialog on screen is
 * kept in the static field, so that dismiss() can close it from a click handler.
 */
public final class DialogUtils {

    /**
     * Only the last dialog shown through show() is kept; showing another replaces the reference
     * without closing the earlier one.
     */
    public static Dialog dialog;

    private DialogUtils() {
    }

    /**
     * Closes the dialog kept in the static field, if it is showing.
     */
    public static void dismiss() {
        // Null until the first dialog is shown, and may still hold one that is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void setWindowBackground(Dialog target, int colorRes) {
        // getWindow() can return null; then the background is left unchanged.
        Window window = target.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(colorRes);
        }
    }

    /**
     * Every list and grid of the screens gets the default item animator and the same small space
     * around each item.
     */
    public static void setupRecyclerView(RecyclerView recyclerView) {
        // 4 dp in pixels: at density 2.0 that is 8 px on each side, so 16 px between neighbouring
        // items.
        final int space = Math.round(4 * recyclerView.getResources().getDisplayMetrics().density);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Each call adds one more decoration, and RecyclerView sums their offsets, so calling this
        // twice on one list doubles the space.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(space, space, space, space);
            }
        });
    }

    /**
     * Asks before leaving; on yes every activity of the task is finished.
     */
    public static void showExitDialog(final Activity activity) {
        show(new AlertDialog.Builder(activity)
                .setTitle(R.string.dialogs_exit_title)
                .setMessage(R.string.dialogs_exit_message)
                .setPositiveButton(R.string.dialogs_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                        // finishAffinity closes this activity and those below it in the task that
                        // share its affinity.
                        activity.finishAffinity();
                    }
                })
                .setNegativeButton(R.string.dialogs_no, null)
                .create());
    }

    /**
     * Offers to load again the section whose date key is given ("date_tv", "date_movies" or
     * "date_series"); on yes the callback reloads it.
     */
    public static void showDateDialog(Activity activity, String key, final ActionCallback callback) {
        // equals is called on the literal, so any other key, null included, takes the TV branch
        // instead of throwing.
        int section;
        if ("date_movies".equals(key)) {
            section = R.string.dialogs_section_movies;
        } else if ("date_series".equals(key)) {
            section = R.string.dialogs_section_series;
        } else {
            section = R.string.dialogs_section_tv;
        }
        show(new AlertDialog.Builder(activity)
                .setTitle(R.string.dialogs_date_title)
                .setMessage(activity.getString(R.string.dialogs_date_message, activity.getString(section)))
                .setPositiveButton(R.string.dialogs_update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                        callback.onAction();
                    }
                })
                .setNegativeButton(R.string.dialogs_cancel, null)
                .create());
    }

    /**
     * Shown when a screen needs the live TV list and it was never loaded; on yes the callback
     * loads it.
     */
    public static void showNoDataDialog(Activity activity, final ActionCallback callback) {
        show(new AlertDialog.Builder(activity)
                .setTitle(R.string.dialogs_no_data_title)
                .setMessage(R.string.dialogs_no_data_message)
                .setPositiveButton(R.string.dialogs_load, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                        callback.onAction();
                    }
                })
                .setNegativeButton(R.string.dialogs_cancel, null)
                .create());
    }

    /**
     * Reloading the account means leaving it and signing in again: on yes the callback clears the
     * stored lists and opens the sign-in screen.
     */
    public static void showReloadDialog(Activity activity, final LogoutListener callback) {
        show(new AlertDialog.Builder(activity)
                .setTitle(R.string.dialogs_reload_title)
                .setMessage(R.string.dialogs_reload_message)
                .setPositiveButton(R.string.dialogs_sign_out, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                        callback.signOut();
                    }
                })
                .setNegativeButton(R.string.dialogs_cancel, null)
                .create());
    }

    /**
     * The notice a home screen shows once it has started.
     */
    public static void showDefaultDialog(Activity activity) {
        // With no listener the OK button only closes the dialog.
        show(new AlertDialog.Builder(activity)
                .setTitle(R.string.dialogs_default_title)
                .setMessage(R.string.dialogs_default_message)
                .setPositiveButton(R.string.dialogs_ok, null)
                .create());
    }

    /**
     * Long-press menu of a list row; the listener gets the chosen entry (0 = delete).
     */
    public static void showActionMenu(Context context, DialogInterface.OnClickListener listener) {
        // A list dialog closes itself when an entry is picked; with a single entry, which is
        // always 0.
        show(new AlertDialog.Builder(context)
                .setTitle(R.string.dialogs_menu_title)
                .setItems(new CharSequence[]{context.getString(R.string.dialogs_menu_delete)}, listener)
                .setNegativeButton(R.string.dialogs_cancel, null)
                .create());
    }

    /**
     * Single-choice list of options with the one whose id is selectedId checked; OK hands the id
     * of the checked option to the callback.
     */
    public static void showSelectionDialog(Activity activity, final ArrayList<HourOption> options, int selectedId,
                                           String title, final OptionDialog callback) {
        CharSequence[] labels = new CharSequence[options.size()];
        // Stays -1 when no option has selectedId: nothing is checked, and OK does nothing until a
        // row is picked. With duplicate ids the last match is checked.
        int checked = -1;
        for (int i = 0; i < options.size(); i++) {
            labels[i] = options.get(i).name;
            if (options.get(i).id == selectedId) {
                checked = i;
            }
        }
        // A one-element array, so the anonymous listeners can update the choice.
        final int[] choice = {checked};
        show(new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(labels, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        choice[0] = which;
                    }
                })
                .setPositiveButton(R.string.dialogs_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (choice[0] >= 0) {
                            callback.applyOption(options.get(choice[0]).id);
                        }
                        d.dismiss();
                    }
                })
                .setNegativeButton(R.string.dialogs_cancel, null)
                .create());
    }

    /**
     * Picks how many screens the multi-screen player shows (2, 3 or 4); the callback saves the
     * number.
     */
    public static void showScreenCountDialog(ComponentActivity activity, final ActivityCallback callback) {
        // which is the row index, so labels and screens must keep the same order.
        final int[] screens = {2, 3, 4};
        CharSequence[] labels = new CharSequence[screens.length];
        for (int i = 0; i < screens.length; i++) {
            labels[i] = activity.getString(R.string.dialogs_screens, screens[i]);
        }
        show(new AlertDialog.Builder(activity)
                .setTitle(R.string.dialogs_multiscreen_title)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                        callback.onScreenSaved(screens[which]);
                    }
                })
                .setNegativeButton(R.string.dialogs_cancel, null)
                .create());
    }

    private static void show(Dialog created) {
        dialog = created;
        dialog.show();
    }
}
