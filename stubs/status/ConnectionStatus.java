// Stand-in for Play services' ConnectionResult (com.google.android.gms.common.ConnectionResult,
// renamed), as the library copy in app.listener.ActivityCallback uses it. Not the real library.
package status;

public class ConnectionStatus {
    public static final ConnectionStatus SUCCESS = new ConnectionStatus();
}
