package app.models;

/**
 * A cast member of a movie: name and profile image path.
 */
public class CastMember {

    public String name;
    public String imagePath;

    /**
     * Both arguments are strings, so passing them swapped compiles without error.
     */
    public CastMember(String name, String imagePath) {
        this.name = name;
        this.imagePath = imagePath;
    }
}
