package model;

import java.io.Serializable;

/**
 * A movie to download or already downloaded. MovieDetailsClickListener builds it for
 * ApiClient.startDownload, which hands it to DownloadService as the extra "item"; MultiTask then
 * stores it as a download_movie row (stream_id, name, stream_icon, video_url, container,
 * temp_name), and the downloads screen lists these rows.
 */
public class DownloadItem implements Serializable {

    public String name;
    public String streamId;
    public String icon;
    /** The video's address: base + "movie/" + user + "/" + password + "/" + id + container. */
    public String videoUrl;
    /** The container as an extension with its dot, e.g. ".mp4". */
    public String container;
    /** The file name the download is saved under, set when the row is stored. */
    public String tempName;

    /**
     * container keeps its dot here, unlike DownloadState.container; tempName stays null until the
     * row is stored.
     */
    public DownloadItem(String name, String streamId, String icon, String videoUrl, String container) {
        this.name = name;
        this.streamId = streamId;
        this.icon = icon;
        this.videoUrl = videoUrl;
        this.container = container;
    }
}
