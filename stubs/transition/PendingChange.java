// Stand-in for a library's one-shot pending change (its listener, value, done flag and the owner list P
// it is removed from; the library is not identified), as referenced by case 3 of the merged library
// copy scanner.handler.RunnableTask; not the real library.
package transition;

import java.util.ArrayList;
import java.util.List;

public class PendingChange {
    public boolean done;
    public ChangeListener listener;
    public Object value;
    public Owner owner;

    public static class Owner {
        public List<PendingChange> P = new ArrayList<>();
    }
}
