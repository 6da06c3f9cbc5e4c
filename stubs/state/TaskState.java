// Stand-in for a library task state (cancelled / completed flags; the library is not identified), as
// referenced by case 1 of the merged library copy scanner.handler.RunnableTask; not the real library.
package state;

public class TaskState {
    public boolean cancelled;
    public boolean completed;
}
