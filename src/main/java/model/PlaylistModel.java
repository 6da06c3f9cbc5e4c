package model;

/**
 * A saved account or playlist, a row of tbl_users. The type is "xui", "stream" or "playlist"; url
 * is the server address, or the playlist address for "playlist".
 */
public class PlaylistModel {

    public String id;
    public String name;
    public String username;
    public String password;
    public String url;
    /**
     * Decides what url holds: the server address, or the playlist address for "playlist".
     */
    public String type;
    /** Shown beside the size label of the users list. */
    public String size;

    /**
     * size is not set here and stays null until the users list fills it.
     */
    public PlaylistModel(String id, String name, String username, String password, String url, String type) {
        this.id = id;
        this.name = name;
        this.username = username;
        this.password = password;
        this.url = url;
        this.type = type;
    }
}
