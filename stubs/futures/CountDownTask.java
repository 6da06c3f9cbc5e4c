// Stand-in for a library count-down completion (lock, finished flag, remaining count, complete / fail;
// the library is not identified), as referenced by case 12 of the merged library copy
// scanner.handler.RunnableTask; not the real library.
package futures;

public class CountDownTask {
    public final Object lock = new Object();
    public boolean finished;
    public long remaining;

    public void complete() {
    }

    public void fail(Exception error) {
    }
}
