// Stand-in for a library's control state (the library is not identified), as referenced by case 2 of
// the merged library copy app.task2.TaskRunnable. Not the real library.
package controls;

public class ControlState {
    public void update(boolean value, boolean notify) {
    }
}
