package action;

/**
 * Callback of the reload dialog of the home screens; signOut runs when the user agrees to leave
 * the account.
 */
public interface LogoutListener {

    /**
     * Called after the user confirms, in the dialog, leaving the account.
     */
    void signOut();
}
