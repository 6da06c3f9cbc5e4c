// Stand-in for an outlined helper class (obfuscated B2_2; k joins two strings), as referenced by
// the Gson library copy in app.task2.ApiClient; not the real library.
package com.google.android.gms.internal.measurement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class B2_2 {
    // Outlined LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot), as
    // every onCreateViewHolder of the app calls it.
    public static View f(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    // Outlined string concatenation, as PlayerLiveActivity calls it.
    public static String h(int value, String suffix) {
        return value + suffix;
    }

    public static String k(String first, String second) {
        return first + second;
    }
}
