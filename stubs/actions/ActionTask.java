// Stand-in for a merged library Runnable (the int chooses the original class; kind 13 runs a job
// runner; the library is not identified), as referenced by case 2 of the merged library copy
// scanner.handler.RunnableTask; not the real library.
package actions;

public final class ActionTask implements Runnable {
    public ActionTask(int kind, Object target) {
    }

    @Override
    public void run() {
    }
}
