// Stand-in for a library toggle state (active / handled flags; the library is not identified), as
// referenced by case 5 of the merged library copy scanner.handler.RunnableTask; not the real library.
package toggle;

public class ToggleState {
    public boolean active;
    public boolean handled;
}
