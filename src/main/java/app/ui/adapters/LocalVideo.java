package app.ui.adapters;

/**
 * A video file found on the device's storage: its title and path.
 */
public class LocalVideo {

    public String title;
    /**
     * url holds the video file's path on the device.
     */
    public String url;

    public LocalVideo(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
