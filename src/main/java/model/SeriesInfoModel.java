package model;

/**
 * A catch-up programme, as MultiTask reads it from epg_listings: start and end as
 * "yyyy-MM-dd HH:mm:ss", the title as the server sends it (Base64), the start and stop times in
 * Unix seconds, and hasArchive (1 when the programme can be played back from the archive).
 * The series details screen also shares one under its series name.
 */
public class SeriesInfoModel {

    public String start;
    public String end;
    public String title;
    /**
     * Unix seconds held as text; parse them before comparing or doing arithmetic.
     */
    public String startTimestamp;
    public String stopTimestamp;
    public int hasArchive;
    /**
     * Not set by the constructor; null unless the series details screen sets it for sharing.
     */
    public String name;

    public SeriesInfoModel(String start, String end, String title, String startTimestamp, String stopTimestamp, int hasArchive) {
        this.start = start;
        this.end = end;
        this.title = title;
        this.startTimestamp = startTimestamp;
        this.stopTimestamp = stopTimestamp;
        this.hasArchive = hasArchive;
    }
}
