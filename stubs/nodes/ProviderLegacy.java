// Stand-in for androidx.core's AccessibilityNodeProviderCompat.AccessibilityNodeProviderApi19
// (renamed; not public in androidx.core), as app.listener.ActivityCallback (type 29) creates it below
// API 26. Not the real library.
package nodes;

import app.listener.ActivityCallback;

public class ProviderLegacy {
    public ProviderLegacy(ActivityCallback compat) {
    }
}
