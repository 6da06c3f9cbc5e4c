package tasks;

import android.app.Activity;

import dialog.DialogUtils;

import ui.UiCallback;

/**
 * Delayed task posted on the main thread; kind picks what it does to its target.
 * Kinds 8, 9, 10, 12 and 13 rebuild a settings screen once its values are saved (format,
 * general, multi screen, time format, UI), so the screen shows them again from the stored
 * preferences. Kind 11 brings back the multi screen list after the number of screens is saved.
 * Kinds 15 and 19 show the home screen's notice (Glossy, SingleStream) once it has started.
 */
public final class RestartTask implements Runnable {

    public final int kind;
    public final Object target;

    public RestartTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 11:
                ((UiCallback) target).showList();
                return;
            case 15:
            case 19:
                Activity home = (Activity) target;
                // The notice is posted after onCreate; a screen already closing shows nothing.
                if (!home.isFinishing()) {
                    DialogUtils.showDefaultDialog(home);
                }
                return;
            // Every other kind, not only 8, 9, 10, 12 and 13, recreates its target.
            default:
                Activity screen = (Activity) target;
                // A screen already closing by the time this runs is left alone.
                if (!screen.isFinishing()) {
                    screen.recreate();
                }
                return;
        }
    }
}
