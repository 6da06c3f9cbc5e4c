package interfaces;

/**
 * Asks a list screen to load the content of its selected category.
 */
public interface PageListener {

    /**
     * AccountSettings calls it only once the adult password matches.
     */
    void onContentRequested();
}
