// Stand-in for the listener of a library's pending change (the library is not identified), as
// referenced by case 3 of the merged library copy scanner.handler.RunnableTask; not the real library.
package transition;

public interface ChangeListener {
    void onChange(Object value);
}
