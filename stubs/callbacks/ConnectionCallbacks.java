// Stand-in for Play services' GoogleApiClient.ConnectionCallbacks
// (com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks, renamed), as the library
// copy in app.listener.ActivityCallback implements and calls it. Not the real library.
package callbacks;

import android.os.Bundle;

public interface ConnectionCallbacks {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
}
