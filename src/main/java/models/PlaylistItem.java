package models;

/**
 * An entry of an M3U playlist: the name after its #EXTINF line, its tvg-logo, its group-title
 * (the playlist screens' category) and the stream address on the line after. The loaded
 * playlist is cached as json_playlist, a JSON array of these four fields.
 */
public class PlaylistItem {

    public String name;
    public String logo;
    /**
     * Items with the same group form one category of the playlist screens.
     */
    public String group;
    public String url;

    public PlaylistItem(String name, String logo, String group, String url) {
        this.name = name;
        this.logo = logo;
        this.group = group;
        this.url = url;
    }
}
