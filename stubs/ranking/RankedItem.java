// Stand-in for a library element ordered by int rank, ascending (default case of the library copy
// ui.sort.MultiComparator; the library is not identified); not the real library.
package ranking;

public class RankedItem {
    public int rank;
}
