package models;

/**
 * One EPG listing of a channel, as MultiTask reads it from epg_listings: the title as the server
 * sends it (Base64), and the start and stop times in Unix seconds.
 */
public class EpgModel {

    /**
     * Still Base64; decode it before showing.
     */
    public String title;
    /**
     * Unix seconds as text, not the formatted dates SeriesInfoModel keeps.
     */
    public String start;
    public String end;

    public EpgModel(String title, String start, String end) {
        this.title = title;
        this.start = start;
        this.end = end;
    }
}
