// Stand-in for a library's pending job (its callback and current run; the library is not identified),
// as referenced by case 1 of the merged library copy scanner.handler.RunnableTask; not the real library.
package jobs;

import lifecycle.ActionCallback;

public class PendingJob {
    public ActionCallback callback;
    public Object current;
}
