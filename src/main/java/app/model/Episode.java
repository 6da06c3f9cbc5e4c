package app.model;

/**
 * An episode of a series: its id, which the player puts in the stream URL and the saved playback
 * position is keyed by (with the title), the title, the cover image URL (empty when it has none),
 * the rating, the duration, the plot (info) and the container extension that the panel serves it
 * under (without the dot).
 */
public class Episode {

    public String id;
    public String title;
    public String cover;
    public String rating;
    public String duration;
    public String info;
    /**
     * Stored without the dot, so any URL built from it must add the dot before it.
     */
    public String containerExtension;
}
