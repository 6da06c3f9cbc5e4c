package app.dialog;

/**
 * Receives the id of the option chosen in a single-choice dialog (DialogUtils.showSelectionDialog,
 * ClickDispatcher 21).
 */
public interface OptionDialog {

    /**
     * Called once an option is chosen, with that option's id.
     */
    void applyOption(int id);
}
