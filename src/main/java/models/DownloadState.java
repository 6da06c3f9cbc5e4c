package models;

/**
 * The details screen's movie as it is downloaded and played: stream id, name and container
 * (extension without the dot, as the panel sends container_extension), and whether a download of
 * it is running.
 */
public class DownloadState {

    public String streamId;
    public String name;
    /**
     * No dot here; add "." before using it as a file or URL extension.
     */
    public String container;
    /**
     * False after construction until a download starts.
     */
    public boolean downloading;

    public DownloadState(String streamId, String name, String container) {
        this.streamId = streamId;
        this.name = name;
        this.container = container;
    }
}
