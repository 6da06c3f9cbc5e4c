package callbacks;

import java.util.ArrayList;

/**
 * Listener of a category load: onStart before it, onLoaded with the categories and whether the
 * load succeeded after it.
 */
public interface DataListener {

    void onStart();

    /**
     * Comes after onStart for the same load. Check success before trusting items.
     */
    void onLoaded(ArrayList items, boolean success);
}
