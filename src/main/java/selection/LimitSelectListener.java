package selection;

/**
 * Listener of a limit picker: onSelected gets the chosen value.
 */
public interface LimitSelectListener {

    /**
     * value is the limit the user picked, as an int.
     */
    void onSelected(int value);
}
