package T9;

import java.util.ArrayList;

/**
 * A row of EPGOneActivity's guide: type "logo" holds the channel (a LiveStream) in entries, type
 * "listings" holds that channel's EPG listings (EpgModel) in items.
 */
public class Section {

    public String type;
    public ArrayList items;
    public ArrayList entries;

    /**
     * Only type is set. Items and entries stay null until the caller fills the one its type reads.
     */
    public Section(String type) {
        this.type = type;
    }
}
