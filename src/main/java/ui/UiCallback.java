package ui;

/**
 * Callback of the multi-screen setting: onScreenSaved stores the chosen number of screens, and
 * showList brings the list back once the progress view has been shown.
 */
public interface UiCallback {

    void onScreenSaved(int screens);

    /**
     * RestartTask kind 11 calls this from a posted delay.
     */
    void showList();
}
