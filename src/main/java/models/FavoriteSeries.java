package models;

/**
 * A series of a list, a search result or the fav_series table.
 */
public class FavoriteSeries {

    public String name;
    /**
     * Unlike FavoriteMovie there is no url, so this id alone identifies the series.
     */
    public String seriesId;
    public String cover;
    public String rating;

    public FavoriteSeries(String name, String seriesId, String cover, String rating) {
        this.name = name;
        this.seriesId = seriesId;
        this.cover = cover;
        this.rating = rating;
    }
}
