package callbacks;

/**
 * Asks a list screen to select its current category again, so that its content reloads.
 */
public interface RefreshListener {

    /**
     * The category stays the same. Only its content is loaded again.
     */
    void onCategoryRefresh();
}
