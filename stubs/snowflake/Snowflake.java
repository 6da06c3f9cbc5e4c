// Stand-in for android-snowfall's Snowflake (visible = shouldRecycleFalling), as ChristmasUIActivity
// uses it; not the real library.
package snowflake;

public class Snowflake {
    public boolean visible;
}
