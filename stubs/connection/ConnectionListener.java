// Stand-in for Play services' connection-failed listener (common.api internals, renamed), as the
// library copy in app.listener.ActivityCallback implements it. Not the real library.
package connection;

import status.ConnectionStatus;

public interface ConnectionListener {
    void setResult(ConnectionStatus result);
}
