package options;

/**
 * A choice of a selection list: the id stored when it is picked, and its label.
 */
public class HourOption {

    /**
     * The value stored when picked, e.g. the hours of "add_data"; name is only the label.
     */
    public int id;
    public String name;

    public HourOption(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
