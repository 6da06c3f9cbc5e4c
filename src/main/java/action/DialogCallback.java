package action;

/**
 * Type shared by the home screens' dialog callbacks, which also implement ActionCallback and
 * LogoutListener. It adds no call of its own: the dialogs call onAction and signOut.
 */
public interface DialogCallback {
}
