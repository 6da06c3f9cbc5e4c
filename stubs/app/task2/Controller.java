// Stand-in for a library's ticking controller (the library is not identified), as referenced by case 0
// of the merged library copy app.task2.TaskRunnable. Not the real library.
package app.task2;

public class Controller {
    public boolean active;
    public boolean scheduled;
    public long intervalMs;
    public Ticker ticker;
}
