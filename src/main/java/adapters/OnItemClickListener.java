package adapters;

/**
 * Listener of the list adapters and selection lists: onItemClick gets the adapter position of
 * the chosen row.
 */
public interface OnItemClickListener {

    /**
     * position can be -1 when the row was removed before the tap was handled.
     */
    void onItemClick(int position);
}
