// Stand-in for androidx core ViewCompat's static WeakHashMap of views, read (unused) by the library copy
// in case 1 of ui.sort.MultiComparator; not the real library.
package view;

import java.util.WeakHashMap;

public final class ViewRegistry {
    public static WeakHashMap map;
}
