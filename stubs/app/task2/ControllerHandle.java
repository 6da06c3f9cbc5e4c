// Stand-in for a library's controller handle (the library is not identified), as referenced by case 0
// of the merged library copy app.task2.TaskRunnable: it only holds its controller. Not the real library.
package app.task2;

public class ControllerHandle {
    public Controller controller;
}
