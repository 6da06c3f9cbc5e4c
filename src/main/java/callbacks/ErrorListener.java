package callbacks;

import java.util.ArrayList;

/**
 * Listener of an EPG request (app.task.MultiTask): onStart before it, onEpgLoaded with the
 * listings after it (empty when none came back).
 */
public interface ErrorListener {

    void onStart();

    /**
     * items is empty, not null, when no listings came back.
     */
    void onEpgLoaded(ArrayList items);
}
