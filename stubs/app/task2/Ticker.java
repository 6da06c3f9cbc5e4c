// Stand-in for a library's ticker (the library is not identified), as referenced by case 0 of the
// merged library copy app.task2.TaskRunnable. Not the real library.
package app.task2;

public class Ticker {
    public boolean stopped;

    public void restart() {
    }
}
