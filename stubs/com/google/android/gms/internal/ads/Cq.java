// Stand-in for the R8-merged class named gms.internal.ads.Cq, in the role the app's lines give it:
// the live player's channel-picker holder (E = its Dialog, F = the owning PlayerLiveActivity,
// G_3 = the LivePlayerControlListener), read by LivePlayerClickListener, ClickHandler (24) and
// ItemClickListener; not a Play services class.
package com.google.android.gms.internal.ads;

import android.app.Activity;

public class Cq {
    public Object E;
    public final Object F;
    public final Object G_3;

    public Cq(Activity owner, Object listener) {
        this.F = owner;
        this.G_3 = listener;
    }
}
