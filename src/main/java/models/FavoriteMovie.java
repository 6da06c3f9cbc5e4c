package models;

/**
 * A movie of a list, a search result or the fav_movie table. A panel movie is played by its
 * stream id and has an empty url; a playlist movie carries its url.
 */
public class FavoriteMovie {

    public String name;
    public String streamId;
    public String icon;
    public String rating;
    /**
     * Empty for panel movies, which play by streamId; a non-empty url marks a playlist movie.
     */
    public String url;

    public FavoriteMovie(String name, String streamId, String icon, String rating, String url) {
        this.name = name;
        this.streamId = streamId;
        this.icon = icon;
        this.rating = rating;
        this.url = url;
    }
}
