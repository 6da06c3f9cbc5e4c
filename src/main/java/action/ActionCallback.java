package action;

/**
 * Callback of the dialogs that offer to load a section again (the date and no-data dialogs of
 * the home screens); onAction runs when the user agrees.
 */
public interface ActionCallback {

    /**
     * Called once the user agrees to load the section again.
     */
    void onAction();
}
