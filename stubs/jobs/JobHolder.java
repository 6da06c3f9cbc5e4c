// Stand-in for a library object holding a job runner (the library is not identified), as referenced by
// case 2 of the merged library copy scanner.handler.RunnableTask; not the real library.
package jobs;

public class JobHolder {
    public JobRunner runner;
}
