package models;

/**
 * A category of a loaded playlist; query is its group title, which the playlist screens both show
 * and filter the playlist's items by.
 */
public class PlaylistEntry {

    /**
     * The same text as the PlaylistItem.group it stands for.
     */
    public String query;

    public PlaylistEntry(String query) {
        this.query = query;
    }
}
