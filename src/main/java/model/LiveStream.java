package model;

/**
 * A live channel (or radio station): its stream id, which the player puts in the stream URL and
 * the EPG request, the name shown and the logo URL (empty when it has none). The favourite and
 * recent tables store the same three values.
 */
public class LiveStream {

    /**
     * Kept as text, as it goes into the stream URL and EPG request.
     */
    public String streamId;
    public String name;
    public String icon;
}
