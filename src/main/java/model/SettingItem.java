package model;

/**
 * A row of the settings screen; the click handler finds its screen by comparing the title.
 */
public class SettingItem {

    /**
     * The click handler matches this text, so renaming a title changes which screen opens.
     */
    public String title;

    public SettingItem(String title) {
        this.title = title;
    }
}
