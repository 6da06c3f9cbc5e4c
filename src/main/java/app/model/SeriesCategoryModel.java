package app.model;

/**
 * A row of the series details' season list or of the catch-up screen's category list: its id,
 * which the next load uses ("0" marks a row that does nothing when clicked), and the name shown.
 */
public class SeriesCategoryModel {

    /**
     * Compared as the string "0", not as a number.
     */
    public String id;
    public String name;
}
