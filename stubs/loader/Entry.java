// Stand-in for a library element ordered by int priority, descending (case 3 of the library copy
// ui.sort.MultiComparator; the library is not identified); not the real library.
package loader;

public interface Entry {
    int priority();
}
