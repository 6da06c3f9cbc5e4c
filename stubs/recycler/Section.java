// Stand-in for RecyclerView's GapWorker.Task (view, neededNextFrame, viewVelocity, distanceToItem under
// the names the copy uses), as referenced by case 5 of the library copy ui.sort.MultiComparator; not the
// real library.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public class Section {
    public RecyclerView recyclerView;
    public boolean pinned;
    public int position;
    public int index;
}
