package app.model;

/**
 * A saved single stream listed by SingleStreamActivity: the title shown, the stream URL the player
 * opens, and its size as shown beside the title.
 */
public class StreamModel {

    public String title;
    public String url;
    /**
     * Kept as display text, not a number; it is shown as stored.
     */
    public String size;
}
