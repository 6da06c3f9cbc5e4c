// Stand-in for a library job runner and its executor (obfuscated method a = execute; the library is not
// identified), as referenced by case 2 of the merged library copy scanner.handler.RunnableTask; not the
// real library.
package jobs;

public class JobRunner {
    public Executor executor;

    public interface Executor {
        void a(Runnable task);
    }
}
