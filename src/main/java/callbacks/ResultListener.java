package callbacks;

import java.util.ArrayList;

/**
 * Listener of a list request (a page of a screen's list, or a search): onStart before it,
 * onResultLoaded with the status ("1" success) and the items after it.
 */
public interface ResultListener {

    void onStart();

    /**
     * status is compared as a string, and only "1" means success.
     */
    void onResultLoaded(String status, ArrayList items);
}
