package app.listener;

import java.util.ArrayList;

/**
 * Listener of a playlist load: onStart before it, onPlaylistAdded with the status ("1" success),
 * the error message and the parsed entries after it.
 */
public interface PlaylistResultListener {

    void onStart();

    /**
     * A status other than "1" means the load failed, and message says why.
     */
    void onPlaylistAdded(String status, String message, ArrayList items);
}
