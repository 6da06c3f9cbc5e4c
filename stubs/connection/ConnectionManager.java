// Stand-in for Play services' composite API client (common.api.internal, renamed): the lock, the
// pending-suspend flag, the last result and the outer callbacks, as the library copy in
// app.listener.ActivityCallback uses them. Not the real library.
package connection;

import java.util.concurrent.locks.ReentrantLock;

import callbacks.ConnectionCallbacks;
import status.ConnectionStatus;

public class ConnectionManager {
    public final ReentrantLock lock = new ReentrantLock();
    public boolean suspendPending;
    public ConnectionStatus result;
    public ConnectionCallbacks callbacks;

    public static void notifySuspended(ConnectionManager manager, int cause) {
    }

    public static void updateResult(ConnectionManager manager) {
    }
}
