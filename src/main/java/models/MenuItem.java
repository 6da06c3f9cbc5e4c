package models;

/**
 * An entry of the SelectPlayer grid: label, icon drawable and a flag that is false for the
 * sign-in methods (device id, xtream, stream, playlist, single URL) and true for the other
 * entries (support, contact, users, downloads, local storage).
 */
public class MenuItem {

    public String name;
    /**
     * A drawable resource id.
     */
    public int icon;
    /**
     * True for support, contact, users, downloads and local storage; false for sign-in methods.
     */
    public boolean secondary;

    public MenuItem(String name, int icon, boolean secondary) {
        this.name = name;
        this.icon = icon;
        this.secondary = secondary;
    }
}
