// Stand-in for Material's SideSheetBehavior as R8 renamed it (i its ViewDragHelper, h its state, r
// setStateInternal): the served class has none of these members. As referenced by case 27 of the merged
// library copy scanner.handler.RunnableTask. Not the real library.
package com.google.android.material.sidesheet;

import androidx.customview.widget.ViewDragHelper;

public class SideSheetBehavior {
    public ViewDragHelper i;
    public int h;

    public void r(int state) {
    }
}
