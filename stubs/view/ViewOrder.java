// Stand-in for androidx core's ViewCompat.getZ, as referenced by the library copy of CoordinatorLayout's
// view elevation comparator (case 1 of ui.sort.MultiComparator); not the real library.
package view;

import android.view.View;

public final class ViewOrder {
    public static float depth(View view) {
        return view.getZ();
    }
}
