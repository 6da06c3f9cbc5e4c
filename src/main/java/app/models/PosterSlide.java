package app.models;

/**
 * A slide of the home poster slider: the poster image address.
 */
public class PosterSlide {

    /**
     * The only data a slide carries.
     */
    public String posterImage;

    public PosterSlide(String posterImage) {
        this.posterImage = posterImage;
    }
}
