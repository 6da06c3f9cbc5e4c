// Stand-in for a library callback with a state and finish() (the library is not identified; not the
// app's data.ActionCallback), as referenced by case 1 of the merged library copy
// scanner.handler.RunnableTask; not the real library.
package lifecycle;

public class ActionCallback {
    public Object state;

    public void finish() {
    }
}
