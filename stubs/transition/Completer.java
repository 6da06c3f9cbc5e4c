// Stand-in for a library completer (complete(value); the library is not identified), as referenced by
// case 4 of the merged library copy scanner.handler.RunnableTask; not the real library.
package transition;

public class Completer {
    public void complete(Object value) {
    }
}
