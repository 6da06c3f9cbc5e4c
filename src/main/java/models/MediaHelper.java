package models;

/**
 * The details of the movie shown by DetailsMovieActivity that its buttons use: the title, shared
 * as "Movies - title", and the trailer (a YouTube link or video id, empty when the movie has none).
 */
public class MediaHelper {

    public String title;
    /**
     * Empty, not null, when there is no trailer.
     */
    public String trailerUrl;
}
