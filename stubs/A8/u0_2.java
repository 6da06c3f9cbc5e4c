// Stand-in for gRPC's SynchronizationContext (obfuscated A8.u0_2), as referenced by the library
// copy in app.task2.ApiClient (kind 0); not the real library.
package A8;

import java.util.concurrent.Executor;

/**
 * Drops the command; gRPC's SynchronizationContext runs it.
 */
public class u0_2 implements Executor {
    @Override
    public void execute(Runnable command) {
    }
}
