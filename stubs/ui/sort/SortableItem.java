// Stand-in for a library element ordered by a float key, descending (case 0 of the library copy
// ui.sort.MultiComparator; the library is not identified); not the real library.
package ui.sort;

public interface SortableItem {
    float sortKey();
}
