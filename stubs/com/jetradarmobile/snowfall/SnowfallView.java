// Stand-in for android-snowfall's SnowfallView (P = its snowflakes), as ChristmasUIActivity uses it;
// not the real library. It draws nothing more than a plain view, so it makes no snowflakes and P
// stays null.
package com.jetradarmobile.snowfall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import snowflake.Snowflake;

public class SnowfallView extends View {
    public Snowflake[] P;

    public SnowfallView(Context context) {
        super(context);
    }

    public SnowfallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
